/*
 * Exposes one custom permission name for this package as a string constant.
 */
package com.privenix.frog;

public final class Manifest {
  public static final class permission {
    public static final String frog="getui.permission.GetuiService.com.privenix.frog";
  }
}
