/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move for GoogleMap.moveCamera: the point to centre and the zoom level.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
