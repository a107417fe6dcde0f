/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps;

/**
 * Receives the map from SupportMapFragment.getMapAsync once it is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
