/*
 * Declares the MAPS_RECEIVE permission name for this package as a constant.
 */
package com.jaltatra.mobile.amp;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.jaltatra.mobile.amp.permission.MAPS_RECEIVE";
  }
}
