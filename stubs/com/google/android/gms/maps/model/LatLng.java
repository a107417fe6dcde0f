/* SKELETON: to be replaced by the stations work. */
package com.google.android.gms.maps.model;
public class LatLng { public LatLng(double lat, double lon) { } }
