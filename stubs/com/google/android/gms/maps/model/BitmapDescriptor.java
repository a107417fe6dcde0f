/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps.model;

/**
 * A marker's look; here only the colour of its label.
 */
public final class BitmapDescriptor {

    private final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }

    /**
     * Stand-in only: the label colour the map view paints.
     */
    public int getColor() {
        return color;
    }
}
