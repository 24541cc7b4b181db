// Stand-in for the Google Maps SDK's Marker (play-services-maps): a marker on the stand-in GoogleMap,
// with its id, position, title and info-window state; remove() takes it off the map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final String id;
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, String id, MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.map = map;
        this.id = id;
        position = options.getPosition();
        title = options.getTitle();
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public void remove() { map.removeMarker(this); }

    /** Only one info window is open at a time, and only for a marker on the map with a title. */
    public void showInfoWindow() {
        if (title == null || !map.getMarkers().contains(this)) return;
        for (Marker m : map.getMarkers()) m.infoWindowShown = false;
        infoWindowShown = true;
    }

    public void hideInfoWindow() { infoWindowShown = false; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    @Override
    public boolean equals(Object o) { return o instanceof Marker && ((Marker) o).id.equals(id) && ((Marker) o).map == map; }

    @Override
    public int hashCode() { return id.hashCode(); }
}
