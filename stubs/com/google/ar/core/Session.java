// Stand-in for ARCore: Session. It opens when ARCore is available (ArCoreApk), needs the camera
// permission to resume and the fine location permission for the geospatial mode, reads the API
// key from the application's meta-data (com.google.android.ar.API_KEY) when configured, and on
// each update() hands the Earth the newest last known location of the enabled providers.
package com.google.ar.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class Session {
  private final Context context;
  private Earth earth;
  private boolean resumed;

  public Session(Context context) {
    ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
    if (availability != ArCoreApk.Availability.SUPPORTED_INSTALLED) {
      throw new IllegalStateException("ARCore is not available: " + availability);
    }
    this.context = context;
  }

  public void configure(Config config) {
    if (config.getGeospatialMode() != Config.GeospatialMode.ENABLED) {
      earth = null;
      return;
    }
    requirePermission(Manifest.permission.ACCESS_FINE_LOCATION);
    Bundle metaData = context.getApplicationInfo().metaData;
    String apiKey = metaData == null ? null : metaData.getString("com.google.android.ar.API_KEY");
    earth =
        new Earth(
            apiKey == null || apiKey.isEmpty()
                ? Earth.EarthState.ERROR_NOT_AUTHORIZED
                : Earth.EarthState.ENABLED);
  }

  public void resume() {
    requirePermission(Manifest.permission.CAMERA);
    resumed = true;
  }

  public void close() {
    resumed = false;
    earth = null;
  }

  /** Null unless the geospatial mode is enabled. */
  public Earth getEarth() {
    return earth;
  }

  public Frame update() {
    if (!resumed) {
      throw new IllegalStateException("Session is not resumed");
    }
    if (earth != null) {
      earth.update(newestFix());
    }
    return new Frame();
  }

  private Location newestFix() {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location newest = null;
    for (String provider : locationManager.getProviders(true)) {
      Location fix = locationManager.getLastKnownLocation(provider);
      if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
        newest = fix;
      }
    }
    return newest;
  }

  private void requirePermission(String permission) {
    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
      throw new SecurityException(permission + " is not granted");
    }
  }
}
