package com.dratelin.successpartner.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Request code of the location permission request; the screens' onRequestPermissionsResult
 * react to it.
 */
const val LOCATION_PERMISSION_REQUEST_CODE = 1111

private const val CAMERA_PERMISSION_REQUEST_CODE = 1112

private val LOCATION_PERMISSIONS =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * True when the fine or the coarse location permission is granted.
 */
fun isLocationPermissionEnabled(context: Context): Boolean =
        LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

fun Activity.isLocationPermissionEnabled(): Boolean = isLocationPermissionEnabled(this)

/**
 * Asks for the location permissions; the answer reaches this activity's onRequestPermissionsResult
 * with request code 1111.
 */
fun Activity.requestLocationPermissionsActivity() {
    ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST_CODE)
}

/**
 * Asks for the location permissions; the answer reaches the fragment's onRequestPermissionsResult
 * with request code 1111.
 */
@Suppress("DEPRECATION")
fun requestLocationPermissionsFragment(fragment: Fragment) {
    fragment.requestPermissions(LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST_CODE)
}

/**
 * Asks for the camera permission; the answer reaches the activity's onRequestPermissionsResult.
 */
fun requestCameraPermissions(activity: Activity) {
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
}
