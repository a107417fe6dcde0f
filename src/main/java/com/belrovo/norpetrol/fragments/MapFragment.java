package com.belrovo.norpetrol.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.belrovo.norpetrol.activities.GasolineraActivity;
import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.model.Gasolinera;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

/**
 * The stations map: a marker per station, whose info window opens the station's detail. The
 * hosting activity hears about markers and info windows through MarkerListener.
 */
public class MapFragment extends SupportMapFragment implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnInfoWindowCloseListener {

    /**
     * The location permission request, answered in MainActivity.onRequestPermissionsResult.
     */
    public static final int REQUEST_LOCATION = 601;

    private MarkerListener listener;
    private GoogleMap map;
    /**
     * The station behind each marker, for the info-window tap.
     */
    private final HashMap<Marker, Gasolinera> stations = new HashMap<>();

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (MarkerListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (Gasolinera g : DBManager.getInstance(listener.getContext().getApplicationContext()).getAllGasolineras()) {
            Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(g.getLat(), g.getLon()))
                    .title(g.getNombreEstacion()).snippet(g.getDireccion()));
            stations.put(marker, g);
            minLat = Math.min(minLat, g.getLat());
            maxLat = Math.max(maxLat, g.getLat());
            minLon = Math.min(minLon, g.getLon());
            maxLon = Math.max(maxLon, g.getLon());
        }
        // Centred on the stations; zoom 5 shows the whole of Spain.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2), 5));
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setOnInfoWindowCloseListener(this);
        if (ContextCompat.checkSelfPermission(listener.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            setUserLocation();
        } else {
            // Asked through the activity, so its handler gets the plain request code.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /**
     * Shows the user's position on the map; only called once the location permission is granted.
     */
    public void setUserLocation() {
        map.setMyLocationEnabled(true);
    }

    /**
     * Returns false so the marker's info window still opens.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        listener.onMarkerClick();
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Intent intent = new Intent(listener.getContext(), GasolineraActivity.class);
        intent.putExtra("id", stations.get(marker).getId());
        startActivity(intent);
    }

    @Override
    public void onInfoWindowClose(Marker marker) {
        listener.onWindowInfoClose();
    }

    /**
     * Implemented by the hosting activity.
     */
    public interface MarkerListener {
        void onMarkerClick();

        void onWindowInfoClose();

        Context getContext();
    }
}
