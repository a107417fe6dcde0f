/*
 * Starts MainActivity as a fresh launch and checks its first screen: the product list fragment in
 * the frame layout, the Productos title, nine rows and the button's icon.
 */
package com.belrovo.norpetrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

import com.belrovo.norpetrol.activities.MainActivity;
import com.belrovo.norpetrol.fragments.ListProductosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app as a user starts it: the launcher activity shows the first drawer entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsProductos() {
        // setupActivity takes the activity through create, start and resume, so the first fragment
        // is already in place; getCreatedFromResId reports which drawable resource the button's
        // icon was loaded from.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout)
                instanceof ListProductosFragment);
        assertEquals("Productos", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(9, list.getAdapter().getItemCount());
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        assertEquals(android.R.drawable.ic_dialog_email, shadowOf(fab.getDrawable()).getCreatedFromResId());
    }
}
