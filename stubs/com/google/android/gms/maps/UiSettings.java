/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps;

/**
 * The map's user interface switches.
 */
public final class UiSettings {

    UiSettings() {
    }

    /**
     * Does nothing: the stand-in's view has no zoom, so it has no zoom buttons to show.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
