/*
 * Drives the stations map inside MainActivity through Robolectric: each test opens the main
 * screen, picks the Gasolineras drawer entry and takes the MapFragment from the frame layout. The
 * map draws markers and its info window as plain views, so the tests tap them directly. They then
 * read the button's translation, the started intents and the my-location flag. TestDb.reset runs
 * first so no database singleton carries over from an earlier test.
 */
package com.belrovo.norpetrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.belrovo.norpetrol.activities.GasolineraActivity;
import com.belrovo.norpetrol.activities.GasolinerasActivity;
import com.belrovo.norpetrol.activities.MainActivity;
import com.belrovo.norpetrol.fragments.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/** The Gasolineras section of MainActivity: the stations map and its markers. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private MainActivity activity;
    private MapFragment map;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
    }

    /**
     * Must run before find, fabAfterAnimation or googleMap, which read activity and map. Idling
     * the main looper lets the fragment switch started by the drawer item finish, so the frame
     * layout holds the map fragment when it is looked up.
     */
    private void openMap() {
        activity = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_gasolineras));
        shadowOf(Looper.getMainLooper()).idle();
        map = (MapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Visible views of the map showing this text. */
    private ArrayList<View> find(String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matching is by case-insensitive substring, and ViewGroup skips children that are not
        // visible, so a closed info window is never among the results.
        map.getView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private float fabAfterAnimation() {
        // Advances the main looper's clock one second so timed work moving the button has finished
        // before its translation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.fab).getTranslationY();
    }

    private GoogleMap googleMap() {
        // A one-element array because the anonymous callback can only capture a final local; the
        // result is non-null only if the callback runs before getMapAsync returns.
        final GoogleMap[] got = new GoogleMap[1];
        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                got[0] = googleMap;
            }
        });
        return got[0];
    }

    @Test
    public void markersMoveTheButtonAndOpenTheStation() {
        openMap();
        // Seventeen marker labels carry the word, and no info window is open yet to add an
        // eighteenth match.
        assertEquals(17, find("Norpetrol").size());

        // A tap on a marker label opens its info window unless the marker-click listener returns
        // true; the button is expected to end 150 pixels higher.
        find("ES Norpetrol ORY").get(0).performClick();
        assertEquals(-150f, fabAfterAnimation(), 0f);

        // The address is found in the open info window, whose tap runs the info-window click
        // listener; the detail screen is expected for station 37.
        find("Calle Alcalde Martín Cobos 12").get(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GasolineraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(37, started.getIntExtra("id", 0));

        // A tap on the map's frame hits no marker, so it closes the info window and fires the
        // close listener; the button is expected back at 0.
        map.getView().performClick();
        assertTrue(find("Calle Alcalde Martín Cobos 12").isEmpty());
        assertEquals(0f, fabAfterAnimation(), 0f);

        // while the map is shown, the button opens the list
        activity.findViewById(R.id.fab).performClick();
        assertEquals(GasolinerasActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationAskedWith601AndTurnedOnWhenGranted() {
        openMap();
        // The first open has no location permission, so a request with code 601 is expected and
        // my-location stays off.
        assertEquals(601, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(googleMap().isMyLocationEnabled());

        // The permission is granted in the shadow before the result is delivered because
        // setMyLocationEnabled(true) throws SecurityException when neither location permission is
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(601, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(googleMap().isMyLocationEnabled());
    }

    @Test
    public void locationOnAtOnceWhenAlreadyGranted() {
        // Granted before the activity starts, so my-location is expected on without any request
        // round trip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMap();
        assertTrue(googleMap().isMyLocationEnabled());
    }
}
