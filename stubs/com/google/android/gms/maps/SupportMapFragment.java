/* SKELETON: to be replaced by the stations work. */
package com.google.android.gms.maps;
import android.support.v4.app.Fragment;
public class SupportMapFragment extends Fragment { public void getMapAsync(OnMapReadyCallback callback) { } }
