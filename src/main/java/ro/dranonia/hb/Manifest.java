package ro.dranonia.hb;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Generated constant holding the permission name declared in the manifest.
   */
  public static final class permission {
    public static final String MAPS_RECEIVE="info.androidhive.googlemapsv2.permission.MAPS_RECEIVE";
  }
}
