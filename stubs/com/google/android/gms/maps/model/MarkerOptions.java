/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps.model;

/**
 * What GoogleMap.addMarker builds a marker from; each setter returns this for chaining.
 */
public final class MarkerOptions {

    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    /**
     * The stand-in's view lists the markers instead of placing them, so it keeps no position.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /**
     * Null for the default marker.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
