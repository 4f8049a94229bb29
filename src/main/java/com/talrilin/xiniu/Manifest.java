/*
 * Holds one permission-name constant under the application's package name.
 */
package com.talrilin.xiniu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.goir.swiwfyi.sdfgh.permission.JPUSH_MESSAGE";
  }
}
