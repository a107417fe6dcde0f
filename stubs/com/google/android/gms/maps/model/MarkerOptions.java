/* SKELETON: to be replaced by the stations work. */
package com.google.android.gms.maps.model;
public class MarkerOptions { public MarkerOptions position(LatLng l) { return this; } public MarkerOptions title(String t) { return this; } public MarkerOptions icon(BitmapDescriptor b) { return this; } }
