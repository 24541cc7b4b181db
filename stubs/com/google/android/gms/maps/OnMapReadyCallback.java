// Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps): the real map is a
// renderer backed by the Google Play services app, which no machine here has.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
