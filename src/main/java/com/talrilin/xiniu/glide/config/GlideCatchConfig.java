/*
 * Constants naming the Glide disk cache directory and its byte limit.
 */
package com.talrilin.xiniu.glide.config;

public class GlideCatchConfig {
  public static final String GLIDE_CARCH_DIR = "image_catch";

  /**
   * glide max image disk cache size
   */
  public static final int GLIDE_CATCH_SIZE = 150000000;

}
