// Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps): a camera move that GoogleMap
// applies to the camera position it keeps. A null target or NaN zoom keeps the current value.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
