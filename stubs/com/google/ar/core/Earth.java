// Stand-in for ARCore: Earth, the geospatial tracker. Its camera pose is the device's newest
// location fix, read at each Session.update(); it tracks once a fix exists. Without an API key in
// the application's meta-data it reports ERROR_NOT_AUTHORIZED and never tracks.
package com.google.ar.core;

import android.location.Location;

public class Earth {
  public enum EarthState {
    ENABLED,
    ERROR_NOT_AUTHORIZED
  }

  private final EarthState earthState;
  private GeospatialPose cameraGeospatialPose;

  Earth(EarthState earthState) {
    this.earthState = earthState;
  }

  void update(Location fix) {
    if (earthState == EarthState.ENABLED && fix != null) {
      cameraGeospatialPose =
          new GeospatialPose(
              fix.getLatitude(), fix.getLongitude(), fix.getAltitude(), fix.getAccuracy());
    }
  }

  public EarthState getEarthState() {
    return earthState;
  }

  public TrackingState getTrackingState() {
    if (earthState != EarthState.ENABLED) {
      return TrackingState.STOPPED;
    }
    return cameraGeospatialPose != null ? TrackingState.TRACKING : TrackingState.PAUSED;
  }

  /** The latest pose; only while the tracking state is TRACKING. */
  public GeospatialPose getCameraGeospatialPose() {
    if (getTrackingState() != TrackingState.TRACKING) {
      throw new IllegalStateException("Earth is not tracking");
    }
    return cameraGeospatialPose;
  }
}
