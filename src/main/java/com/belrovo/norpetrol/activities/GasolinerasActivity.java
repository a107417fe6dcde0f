/*
 * Lists stations from the DBManager singleton in a RecyclerView, picking the query by the selected
 * tab. When a last known location is available, each station is given its distance in metres
 * before the list goes to a new GasolinerasAdapter. showGasolineras runs on every tab selection
 * and every onResume, so the list is always rebuilt from the database. Distances need
 * ACCESS_FINE_LOCATION; without it they keep the Gasolinera default.
 */
package com.belrovo.norpetrol.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.adapters.GasolinerasAdapter;
import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.model.Gasolinera;

import java.util.List;

/**
 * The stations as a list, with a tab for all of them and one for the favourites. The list is read
 * again on every resume, so a favourite changed in the detail screen shows on return.
 */
public class GasolinerasActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasolineras);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setTitle(getString(R.string.Gasolineras));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.todas));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.favoritas));
        // Only a change of selection reloads; reselecting the current tab keeps the list it
        // already shows.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showGasolineras();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is the first fill too; the first tab added is
        // selected by TabLayout, so that starts with all stations.
        showGasolineras();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen instead of navigating to a parent; true marks the event as handled.
        finish();
        return true;
    }

    /**
     * Fills the list from the selected tab: 0 all stations, 1 the favourites.
     */
    private void showGasolineras() {
        DBManager dbManager = DBManager.getInstance(getApplicationContext());
        // Any position other than 1, including -1 when nothing is selected, gives all stations.
        List<Gasolinera> gasolineras = tabLayout.getSelectedTabPosition() == 1
                ? dbManager.getGasolinerasFavoritas() : dbManager.getAllGasolineras();
        Location location = getLastLocation();
        if (location != null) {
            // One array reused for every station: distanceBetween writes the distance in metres
            // into results[0].
            float[] results = new float[1];
            for (Gasolinera g : gasolineras) {
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), g.getLat(), g.getLon(), results);
                // Without a location this loop is skipped and every distance stays at -1.
                g.setDistance(results[0]);
            }
        }
        // A new adapter replaces the old one on each call rather than updating it.
        recyclerView.setAdapter(new GasolinerasAdapter(gasolineras, this));
    }

    /**
     * The newest last known location of the enabled providers; null without the location
     * permission or when no provider has one.
     */
    private Location getLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) returns only the enabled providers.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Newest by fix time in milliseconds; on equal times the fix found first is kept.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
