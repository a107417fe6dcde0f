/* SKELETON: to be replaced by the stations work. */
package com.google.android.gms.maps.model;
public class BitmapDescriptor { }
