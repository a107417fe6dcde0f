/*
 * Opens GasolineraActivity for one station id passed as the id extra and checks what it shows, the
 * favourite button writing to the database, and the photo tap starting FullScreenViewActivity with
 * the station's photo names. A last test drives TouchImageView on its own with synthetic touch
 * events, reading its image matrix after a fit, a pinch and a drag. TestDb.reset runs before each
 * test so database singletons do not carry over.
 */
package com.belrovo.norpetrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrovo.norpetrol.activities.FullScreenViewActivity;
import com.belrovo.norpetrol.activities.GasolineraActivity;
import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.view.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** GasolineraActivity, the station detail, and the photo viewer it opens. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
    }

    /**
     * buildActivity with this intent delivers the id extra, and setup takes the activity through
     * create, start and resume and makes it visible.
     */
    private static AppCompatActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GasolineraActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(GasolineraActivity.class, intent).setup().get();
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    private static boolean shown(AppCompatActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheStation() {
        AppCompatActivity a = open(37);
        assertEquals("ES Norpetrol ORY", a.getSupportActionBar().getTitle());
        assertEquals("Calle Alcalde Martín Cobos 12, esquina C/ la Bureba", text(a, R.id.textViewDireccion));
        assertEquals("Burgos, Burgos, Spain", text(a, R.id.textViewProvincia));
        assertEquals("+34 900 00 00 01", text(a, R.id.textViewTelefono));
        // Station 37 has no fax, so both the icon and the number are expected hidden.
        assertFalse(shown(a, R.id.iconFax) || shown(a, R.id.textViewFax));
        // fuels 2, 3 and 4: Gasóleo A, Gasóleo B, Gasolina 95, no AdBlue
        assertTrue(shown(a, R.id.imageViewA) && shown(a, R.id.imageViewB) && shown(a, R.id.imageView95));
        assertFalse(shown(a, R.id.imageViewAdBlue));
        // five services: first, third and fifth on the left
        LinearLayout left = a.findViewById(R.id.linearLayoutServiciosIzq);
        assertEquals(3, left.getChildCount());
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.linearLayoutServiciosDerecha)).getChildCount());
        // Each service entry is a LinearLayout whose first child holds the service name.
        assertEquals("Aparcamiento", ((TextView) ((LinearLayout) left.getChildAt(0)).getChildAt(0)).getText());
    }

    @Test
    public void favouriteToggleIsSaved() {
        // Station 39 starts as not favourite; each tap flips the flag stored through DBManager and
        // the star icon, so two taps bring both back to the start.
        AppCompatActivity a = open(39);
        ImageView fab = a.findViewById(R.id.fab);
        fab.performClick();
        assertTrue(DBManager.getInstance(a).getGasolinera(39).isFavorita());
        assertEquals(R.drawable.ic_action_star, shadowOf(fab.getDrawable()).getCreatedFromResId());
        fab.performClick();
        assertFalse(DBManager.getInstance(a).getGasolinera(39).isFavorita());
        assertEquals(R.drawable.ic_action_star_border, shadowOf(fab.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoOpensTheViewer() {
        AppCompatActivity a = open(37);
        a.findViewById(R.id.imageViewGasolinera).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());
        // The extra lists the station's photo names in order, three for station 37.
        assertEquals(Arrays.asList("id37_1", "id37_2", "id37_3"), intent.getStringArrayListExtra("multimedia"));

        AppCompatActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        // Idling runs work posted while the viewer starts, before the pager and the title are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = viewer.findViewById(R.id.pager_image);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Foto 1", viewer.getSupportActionBar().getTitle());
        // a swipe to the left
        pager.beginFakeDrag();
        // A leftward drag of 60% of the pager width heads for the next page, and the title is
        // expected to follow the page to Foto 2.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        assertEquals("Foto 2", viewer.getSupportActionBar().getTitle());
    }

    /**
     * Event time of the last synthetic event; each call to touch adds 20 ms so the events arrive
     * in increasing time.
     */
    private long time;

    /** A touch event with a finger at each x, y pair. */
    private MotionEvent touch(int action, float... xy) {
        // The number of coordinate pairs gives the finger count, and a trailing odd value is
        // ignored. Pointer ids run from 0 to n-1, so pointer index 1 in a POINTER_DOWN or
        // POINTER_UP action is the second pair.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        // Down time is 0 for every event; meta state, button state, device id, edge flags and
        // flags are 0 and both precisions are 1.
        return MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Scale and translation of the image in the view. */
    private static float[] matrix(ImageView view) {
        // getValues fills the nine entries of the 3x3 matrix, of which only the x scale and the
        // two translations are kept.
        float[] v = new float[9];
        view.getImageMatrix().getValues(v);
        return new float[]{v[Matrix.MSCALE_X], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]};
    }

    @Test
    public void photoZoomsAndPansWithinBounds() {
        // Built directly, with no activity, and laid out by hand so it has a size to fit the
        // bitmap into.
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // A 200 by 100 bitmap in a 400 by 400 view fits at scale min(400/200, 400/100) = 2, giving
        // 400 by 200; the spare 200 pixels of height split evenly, so the y translation is 100 and
        // the x translation 0.
        view.layout(0, 0, 400, 400);
        // fitted: twice the size, centred
        assertArrayEquals(new float[]{2, 0, 100}, matrix(view), 0.01f);

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 200));
        // The second finger goes down 100 pixels right of the first; its pointer index 1 is packed
        // into the action above ACTION_POINTER_INDEX_SHIFT.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 200, 250, 200));
        // The fingers spread from 100 to 200 pixels apart, then to 1200, asking for twelve times
        // the fitted scale of 2, that is 24; the next assertion expects the cap of four times, 8.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, 300, 200));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, -400, 200, 800, 200));
        // Lifting the second finger leaves the first at (-400, 200), so the next move is a
        // one-finger drag.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -400, 200, 800, 200));
        // at most four times the fitted size
        assertEquals(8, matrix(view)[0], 0.01f);
        // a long drag to the right and down stops at the image's left and top edges
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 2000, 2000));
        // At scale 8 the image is 1600 by 800, larger than the view both ways, so a drag of 2400
        // right and 1800 down is expected to stop with both translations at 0, the image's left
        // and top edges on the view's.
        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 2000, 2000));
        assertArrayEquals(new float[]{8, 0, 0}, matrix(view), 0.01f);
    }
}
