// Stand-in for the Google Maps SDK's BitmapDescriptor (play-services-maps): a marker image; here it
// keeps the bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }

    /** Stand-in only (tests): the image the marker is drawn with. */
    public Bitmap getBitmap() { return bitmap; }
}
