/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps.model;

/**
 * A marker placed on a map; its info window shows the title and the snippet.
 */
public final class Marker {

    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
