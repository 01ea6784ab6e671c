// Stand-in for ARCore: GeospatialPose, the camera's position on Earth, taken from a location fix.
package com.google.ar.core;

public class GeospatialPose {
  private final double latitude;
  private final double longitude;
  private final double altitude;
  private final double horizontalAccuracy;

  GeospatialPose(double latitude, double longitude, double altitude, double horizontalAccuracy) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.horizontalAccuracy = horizontalAccuracy;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public double getAltitude() {
    return altitude;
  }

  /** Radius in meters of the 68% confidence circle around the position. */
  public double getHorizontalAccuracy() {
    return horizontalAccuracy;
  }
}
