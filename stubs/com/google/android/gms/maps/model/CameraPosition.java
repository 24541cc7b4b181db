// Stand-in for the Google Maps SDK's CameraPosition (play-services-maps): what GoogleMap's camera
// looks at (target and zoom), as returned by GoogleMap.getCameraPosition().
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() { return "CameraPosition{target=" + target + ", zoom=" + zoom + "}"; }
}
