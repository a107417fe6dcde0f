/* SKELETON: to be replaced by the stations work. */
package com.google.android.gms.maps;
import com.google.android.gms.maps.model.LatLng;
public class CameraUpdateFactory { public static CameraUpdate newLatLngZoom(LatLng l, float z) { return new CameraUpdate(); } }
