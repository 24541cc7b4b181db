// Stand-in for Google Play services location's LocationSettingsStatusCodes (play-services-location,
// not on the classpath): the real values.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {}
}
