// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (play-services-maps): the real one
// uploads images to the Play services map renderer, which no machine here has.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("image must not be null");
        return new BitmapDescriptor();
    }
}
