/*
 * Stand-in for the Google Maps class of the same name (see the README): the real map needs Google
 * Play services, which no machine here has, so this plain version lets the app's map code run.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

/**
 * A map drawn as plain views: each marker is a tappable label with its title, an open info window
 * is a label at the bottom with the title and the snippet, and the camera's centre and zoom are
 * written in the top corner.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        /**
         * @return true when the tap is handled, which keeps the info window closed
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final FrameLayout view;
    private final LinearLayout markers;
    private final TextView camera;
    private final TextView infoWindow;
    /**
     * The marker whose info window is open, or null.
     */
    private Marker shown;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowCloseListener onInfoWindowCloseListener;

    GoogleMap(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFFE3EDD5);
        // A tap that reaches the frame hit no marker and no info window: the empty map.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInfoWindow();
            }
        });
        markers = new LinearLayout(context);
        markers.setOrientation(LinearLayout.VERTICAL);
        view.addView(markers, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        camera = new TextView(context);
        view.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        infoWindow = new TextView(context);
        infoWindow.setBackgroundColor(Color.WHITE);
        infoWindow.setPadding(24, 16, 24, 16);
        infoWindow.setVisibility(View.GONE);
        infoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(shown);
                }
            }
        });
        view.addView(infoWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    View getView() {
        return view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Adds the marker's label; a tap on it runs the marker-click listener and, unless that returns
     * true, opens the marker's info window.
     */
    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        TextView label = new TextView(view.getContext());
        label.setText(options.getTitle());
        label.setPadding(16, 8, 16, 8);
        label.setBackgroundColor(options.getIcon() == null ? 0xFFFF8A80 : options.getIcon().getColor());
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    showInfoWindow(marker);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 8, 8, 0);
        markers.addView(label, params);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera.setText(String.format(Locale.US, "%.4f, %.4f  z%.0f",
                update.target.latitude, update.target.longitude, update.zoom));
    }

    /**
     * Like the real map, refuses without a location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my-location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        onInfoWindowCloseListener = listener;
    }

    /**
     * Opening a marker's window while another is open moves the window to it.
     */
    private void showInfoWindow(Marker marker) {
        shown = marker;
        infoWindow.setText(marker.getSnippet() == null ? marker.getTitle()
                : marker.getTitle() + "\n" + marker.getSnippet());
        infoWindow.setVisibility(View.VISIBLE);
    }

    private void hideInfoWindow() {
        if (shown == null) {
            return;
        }
        Marker closed = shown;
        shown = null;
        infoWindow.setVisibility(View.GONE);
        if (onInfoWindowCloseListener != null) {
            onInfoWindowCloseListener.onInfoWindowClose(closed);
        }
    }
}
