/*
 * Sets up the Robolectric device that geospatial tests need. setUp turns on the camera feature,
 * grants the camera and fine-location permissions, and can register the AR service package. fix
 * then feeds one GPS location with the given coordinates and accuracy to the shadow
 * LocationManager.
 */
package com.galvotia.vps

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device the geospatial tests run on: a back camera, the permissions, the AR service, a fix. */
object GeoTestDevice {
    /**
     * The getter is read on each use, so each call reaches the application of the running test
     * rather than one captured once by this object.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    fun setUp(arServiceInstalled: Boolean) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        if (arServiceInstalled) installARService()
    }

    fun installARService() {
        // Both packageName fields carry the same name, so the shadow PackageManager reports the
        // package and its application info consistently as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().also {
            it.packageName = "com.google.ar.core"
            it.applicationInfo = ApplicationInfo().also { info -> info.packageName = "com.google.ar.core" }
        })
    }

    fun fix(latitude: Double, longitude: Double, altitude: Double, accuracy: Float) {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.altitude = altitude
            it.accuracy = accuracy
            // The timestamp is the current wall-clock time, so the simulated location reads as
            // current.
            it.time = System.currentTimeMillis()
        })
    }
}
