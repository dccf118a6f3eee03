/*
 * Holds one permission-name string constant under a nested permission class.
 */
package com.dalvitor.app;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.lfwallpaperbz.app.openadsdk.permission.TT_PANGOLIN";
  }
}
