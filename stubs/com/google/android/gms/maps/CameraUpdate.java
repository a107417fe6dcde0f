/* SKELETON: to be replaced by the stations work. */
package com.google.android.gms.maps;
public class CameraUpdate { }
