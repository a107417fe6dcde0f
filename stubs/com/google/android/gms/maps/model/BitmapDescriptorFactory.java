/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;

/**
 * Makes marker looks.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_BLUE = 240f;

    private BitmapDescriptorFactory() {
    }

    /**
     * The default marker tinted with the given hue (0 to 360).
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 0.4f, 1f}));
    }
}
