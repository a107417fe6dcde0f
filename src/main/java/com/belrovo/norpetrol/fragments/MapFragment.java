/* SKELETON: to be replaced by the stations work. */
package com.belrovo.norpetrol.fragments;
import android.content.Context;
import com.google.android.gms.maps.SupportMapFragment;
public class MapFragment extends SupportMapFragment {
  public static MapFragment newInstance() { return new MapFragment(); }
  public void setUSerLocation() { }
  public interface MarkerListener { void onMarkerClick(); void onWindowInfoClose(); Context getContext(); }
}
