// Stand-in for Google Play services location's LocationListener (play-services-location): the real
// fused provider lives in the Google Play services app, which no machine here has.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
