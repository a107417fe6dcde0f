/*
 * Opens GasolinerasActivity and checks its station list: the all-stations and favourites tabs, the
 * list being read again on resume, the distance column computed from the last known location, and
 * the intents each row starts. TestDb.reset runs before each test, and the shadow location setup
 * is done before the activity opens.
 */
package com.belrovo.norpetrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrovo.norpetrol.activities.GasolineraActivity;
import com.belrovo.norpetrol.activities.GasolinerasActivity;
import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.model.Gasolinera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** GasolinerasActivity: the stations list with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    private GasolinerasActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
    }

    /**
     * setup runs the activity up to visible, and idling runs work posted during start-up before
     * the list is read. The controller is returned so a test can pause and resume the same
     * activity.
     */
    private ActivityController<GasolinerasActivity> open() {
        ActivityController<GasolinerasActivity> controller = Robolectric.buildActivity(GasolinerasActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The list's row at this position, scrolled into view; MainScreenTest uses it too. */
    static View row(RecyclerView list, int position) {
        // Scrolls, then measures and lays out at a fixed 480 by 800 so the RecyclerView binds the
        // row; findViewHolderForAdapterPosition returns null for a position that is not laid out,
        // which would make this throw NullPointerException.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String distance(int position) {
        return ((TextView) row(list, position).findViewById(R.id.textViewDistancia)).getText().toString();
    }

    @Test
    public void tabsShowAllOrFavouritesReadAgainOnResume() {
        ActivityController<GasolinerasActivity> controller = open();
        assertEquals(17, list.getAdapter().getItemCount());
        // With no location available the distance text is expected empty.
        assertEquals("", distance(0));

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 is the favourites list, empty after the reset.
        assertEquals(0, list.getAdapter().getItemCount());
        // a star set in the detail screen, then back to the list
        Gasolinera g = DBManager.getInstance(activity).getGasolinera(42);
        g.setFavorita(true);
        DBManager.getInstance(activity).updateGasolinera(g);
        // The star is written straight to the database, so the list only picks it up through the
        // pause and resume; one favourite row is expected.
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ES Norpetrol Vilamalla Global", ((TextView) row(list, 0).findViewById(R.id.textViewNombre)).getText());
    }

    @Test
    public void distanceFromTheLastKnownLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // 0.01 degrees north of station 37 (first row): about 1110 m
        here.setLatitude(42.361653);
        here.setLongitude(-3.647779);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager returns this fix as the GPS last known location; the
        // permission is granted first and open comes after, so the list can read it when it is
        // built.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open();
        assertEquals("1.11 km", distance(0));
    }

    @Test
    public void rowLinksStartDialMapsAndDetail() {
        open();
        row(list, 0).findViewById(R.id.textViewLlamar).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the phone number as stored, spaces included, after tel:.
        assertEquals("tel:+34 900 00 00 01", dial.getDataString());

        // The go link is expected to start a Google Maps directions URL with the station's
        // latitude and longitude as daddr.
        row(list, 0).findViewById(R.id.textViewIr).performClick();
        assertEquals("http://maps.google.com/maps?daddr=42.351653,-3.647779",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // station 39 also sells fuels that have no icon
        row(list, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GasolineraActivity.class.getName(), detail.getComponent().getClassName());
        // The id extra carries the station id, the same key the detail tests open
        // GasolineraActivity with.
        assertEquals(39, detail.getIntExtra("id", 0));
    }
}
