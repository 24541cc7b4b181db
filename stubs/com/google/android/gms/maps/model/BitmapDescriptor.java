// Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps): a marker image; the
// stand-in map draws nothing, so it keeps nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {}
}
