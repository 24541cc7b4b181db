// Stand-in for the Google Maps SDK's GoogleMap (play-services-maps): the real map is a renderer
// backed by the Google Play services app, which no machine here has. This one draws nothing; it
// keeps the markers, the camera (target and zoom), the info window and the my-location flag.
// Tests: getMarkers() lists the markers on the map, performMarkerClick(Marker) taps one.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private int nextMarkerId;

    GoogleMap(Context context) { this.context = context; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(m);
        return m;
    }

    /** Called by Marker.remove(). */
    public void removeMarker(Marker marker) {
        if (marker.isInfoWindowShown()) marker.hideInfoWindow();
        markers.remove(marker);
    }

    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
    }

    public CameraPosition getCameraPosition() { return camera; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** Like the real map, needs a location permission to turn on. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** Stand-in only (tests): the markers now on the map, oldest first. */
    public List<Marker> getMarkers() { return Collections.unmodifiableList(new ArrayList<>(markers)); }

    /**
     * Stand-in only (tests): a user's tap on a marker. The listener runs first; unless it returns true,
     * the map's default follows: centre the camera on the marker and show its info window.
     */
    public boolean performMarkerClick(Marker marker) {
        if (!markers.contains(marker)) return false;
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return true;
        if (markers.contains(marker)) {
            moveCamera(new CameraUpdate(marker.getPosition(), Float.NaN));
            marker.showInfoWindow();
        }
        return false;
    }
}
