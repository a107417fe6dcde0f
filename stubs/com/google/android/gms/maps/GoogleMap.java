/* SKELETON: to be replaced by the stations work. */
package com.google.android.gms.maps;
import com.google.android.gms.maps.model.*;
public class GoogleMap {
  public UiSettings getUiSettings() { return new UiSettings(); }
  public Marker addMarker(MarkerOptions o) { return new Marker(); }
  public void moveCamera(CameraUpdate u) { }
}
