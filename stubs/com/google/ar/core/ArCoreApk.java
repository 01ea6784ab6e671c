// Stand-in for ARCore: ArCoreApk, the availability check. The device answers it: ARCore counts as
// installed when the AR service's package (com.google.ar.core) is installed, and as supported when
// the device has a back camera.
package com.google.ar.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class ArCoreApk {
  private static final ArCoreApk INSTANCE = new ArCoreApk();

  public enum Availability {
    UNSUPPORTED_DEVICE_NOT_CAPABLE,
    SUPPORTED_NOT_INSTALLED,
    SUPPORTED_INSTALLED
  }

  public static ArCoreApk getInstance() {
    return INSTANCE;
  }

  public Availability checkAvailability(Context applicationContext) {
    PackageManager packageManager = applicationContext.getPackageManager();
    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }
    try {
      packageManager.getPackageInfo("com.google.ar.core", 0);
      return Availability.SUPPORTED_INSTALLED;
    } catch (PackageManager.NameNotFoundException e) {
      return Availability.SUPPORTED_NOT_INSTALLED;
    }
  }

  /** Answers on the main thread, as ARCore does. */
  public void checkAvailabilityAsync(Context applicationContext, Consumer<Availability> callback) {
    Availability availability = checkAvailability(applicationContext);
    new Handler(Looper.getMainLooper()).post(() -> callback.accept(availability));
  }
}
