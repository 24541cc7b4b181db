// Stand-in for Google Play services location's LocationRequest (play-services-location): the real
// fused provider lives in the Google Play services app. Holds priority and intervals.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102; // PRIORITY_BALANCED_POWER_ACCURACY, the real default
    private long interval = 3600000L, fastestInterval = 600000L;

    public static LocationRequest create() { return new LocationRequest(); }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        if (fastestInterval > millis) fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }
}
