/*
 * Robolectric tests that open the cards section inside MainActivity and the standalone
 * TarjetasActivity, move the cover flow with synthetic MotionEvents, and check which card set the
 * title, texts and icons show. drag and touch build the events with explicit times, and idle
 * drains the main looper so posted work runs before each assertion. assertCard and
 * assertTextsAndIcons look resources up by a base name plus the suffix of the expected set ("" for
 * the first, "_1", "_4"), and id fails the test when a name resolves to nothing. The cover-flow
 * test records listener callbacks in a list and compares the whole sequence at the end.
 */
package com.belrovo.norpetrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovo.norpetrol.activities.MainActivity;
import com.belrovo.norpetrol.activities.TarjetasActivity;
import com.belrovo.norpetrol.adapters.MyCoverFlowAdapter;
import com.zenrelor.imagecoverflow.CoverFlowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cards section and the cards screen, driven through the cover flow with MotionEvents. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    @Test
    public void tarjetasSectionShowsTheTopCardsSet() {
        // setupActivity takes the activity through create, start, resume and visible, so the
        // navigation view and its menu exist.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The selection handler is called directly instead of tapping the drawer, so no drawer
        // animation is involved.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_tarjetas));
        // The fragment transaction only commits once the looper runs, so the card views are not
        // there before this.
        idle();
        // The first card's resources carry no suffix, hence the empty string.
        assertCard(activity, "");
        View cover = activity.findViewById(R.id.coverflow);
        // A quarter of the width is about two images: index 2, whose set is "_1".
        drag(cover, -cover.getWidth() / 4f);
        assertCard(activity, "_1");
        // Beyond the resource lookup, the literal title of set "_1" is checked.
        assertEquals("Tarjeta Cash", ((TextView) activity.findViewById(R.id.textViewTitulo)).getText().toString());
    }

    @Test
    public void cardsScreenTitleTextsAndIconsFollowTopCardAndFabMailsInfo() {
        TarjetasActivity activity = Robolectric.buildActivity(TarjetasActivity.class).setup().get();
        idle();
        // The action bar title follows the top card, which at start is the first one.
        assertEquals("Tarjeta Cliente", activity.getSupportActionBar().getTitle());
        assertTextsAndIcons(activity, "");
        View cover = activity.findViewById(R.id.coverflow);
        drag(cover, -cover.getWidth()); // past the end: the last card, index 4
        assertEquals("Tarjeta Europcar", activity.getSupportActionBar().getTitle());
        assertTextsAndIcons(activity, "_4");

        // Robolectric records started activities instead of launching them, so
        // getNextStartedActivity returns the intent the button sent.
        activity.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // In a mailto URI the scheme-specific part is the address itself.
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("info@company.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Información sobre tarjetas", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void coverFlowReportsTapsLongPressesAndSettles() {
        TarjetasActivity activity = Robolectric.buildActivity(TarjetasActivity.class).setup().get();
        idle();
        CoverFlowView<MyCoverFlowAdapter> cover = activity.findViewById(R.id.coverflow);
        final List<String> events = new ArrayList<>();
        cover.setCoverFlowListener(new CoverFlowView.CoverFlowListener<MyCoverFlowAdapter>() {
            public void imageOnTop(CoverFlowView<MyCoverFlowAdapter> v, int i, float l, float t, float r, float b) {
                // Records the index with the rounded horizontal centre of the top image's bounds,
                // so the final check can prove image 0 ends centred at x.
                events.add("top " + i + " " + Math.round((l + r) / 2));
            }
            public void topImageClicked(CoverFlowView<MyCoverFlowAdapter> v, int i) {
                events.add("click " + i);
            }
            public void invalidationCompleted() {
            }
        });
        cover.setTopImageLongClickListener(new CoverFlowView.TopImageLongClickListener() {
            public void onLongClick(int i) {
                events.add("long " + i);
            }
        });
        // The middle of the width is where the top image sits, so presses here hit it.
        float x = cover.getWidth() / 2f, y = cover.getHeight() / 3f;
        // A quick down and up on the top image is a click: "click 0".
        touch(cover, MotionEvent.ACTION_DOWN, x, y);
        touch(cover, MotionEvent.ACTION_UP, x, y);
        touch(cover, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the clock past the long-press timeout while the finger is still down lets the
        // long press fire: "long 0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(cover, MotionEvent.ACTION_UP, x, y); // ends the long press without a click
        touch(cover, MotionEvent.ACTION_DOWN, 2, y); // beside the top image: no click
        touch(cover, MotionEvent.ACTION_UP, 2, y);
        drag(cover, cover.getWidth()); // before the start: back to image 0, centred
        // The taps add no top event; the only one comes from the drag back to the start, with
        // image 0 centred at x.
        assertEquals(Arrays.asList("click 0", "long 0", "top 0 " + Math.round(x)), events);
    }

    /** Presses at the middle, moves by dx in steps, holds still and releases, then idles. */
    private static void drag(View view, float dx) {
        // The same point the taps use: the horizontal middle, a third of the way down.
        float x = view.getWidth() / 2f, y = view.getHeight() / 3f;
        // One base time for every event, so the moves are spaced 100 ms apart whatever the real
        // clock does.
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, x, y);
        // Four equal steps: with dx = -400 the finger passes x-100, x-200, x-300 and x-400.
        for (int i = 1; i <= 4; i++) touch(view, t + 100 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y);
        // The finger stays at the end position for 400 ms, so the release does not come right
        // after a moving step.
        touch(view, t + 800, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(view, t + 900, MotionEvent.ACTION_UP, x + dx, y);
        // Lets the cover flow finish its settling before callers assert.
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both "now", which is enough for single taps.
        touch(view, SystemClock.uptimeMillis(), action, x, y);
    }

    private static void touch(View view, long time, int action, float x, float y) {
        // obtain takes an event from a pool; the recycle after dispatch gives it back.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        // Runs what is due on the main looper now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title and its colour, then both texts and both icons of the set named by the suffix. */
    private static void assertCard(Activity activity, String suffix) {
        TextView title = activity.findViewById(R.id.textViewTitulo);
        // Title string and colour names differ: "_tarjeta" plus suffix for the string, "tarjeta"
        // plus suffix for the colour.
        assertEquals(activity.getString(id(activity, "_tarjeta" + suffix, "string")), title.getText().toString());
        assertEquals(activity.getResources().getColor(id(activity, "tarjeta" + suffix, "color")), title.getCurrentTextColor());
        assertTextsAndIcons(activity, suffix);
    }

    private static void assertTextsAndIcons(Activity activity, String suffix) {
        assertEquals(activity.getString(id(activity, "_tarjeta_info" + suffix, "string")),
                ((TextView) activity.findViewById(R.id.textViewInformacion)).getText().toString());
        assertEquals(activity.getString(id(activity, "_tarjeta_ventajas" + suffix, "string")),
                ((TextView) activity.findViewById(R.id.textViewVentajas)).getText().toString());
        // Icons are compared by the drawable resource id they were created from.
        assertEquals(id(activity, "ic_info_100" + suffix, "drawable"), iconId(activity, R.id.imageViewInformacion));
        assertEquals(id(activity, "ic_star_100" + suffix, "drawable"), iconId(activity, R.id.imageViewVentajas));
    }

    private static int iconId(Activity activity, int viewId) {
        // Robolectric's drawable shadow remembers the resource id a drawable was inflated from.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private static int id(Activity activity, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type.
        int id = activity.getResources().getIdentifier(name, type, activity.getPackageName());
        // Using the name as the message makes a failed lookup say which resource is missing.
        assertEquals(name, true, id != 0);
        return id;
    }
}
