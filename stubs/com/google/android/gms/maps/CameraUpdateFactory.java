// Stand-in for the Google Maps SDK's CameraUpdateFactory (play-services-maps): the real map is a
// renderer backed by the Google Play services app, which no machine here has.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom); }
}
