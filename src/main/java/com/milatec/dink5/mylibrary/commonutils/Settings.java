/*
 * Global mutable holders for display size and several file paths; the strings start null and the
 * ints zero.
 */
package com.milatec.dink5.mylibrary.commonutils;

public class Settings {
	public static String crashLogPath;
	public static int displayWidth;
	public static int displayHeight;
	public static String voicePath;
	public static String cacheCompressPath;
}
