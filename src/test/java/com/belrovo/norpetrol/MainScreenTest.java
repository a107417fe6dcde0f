/*
 * Robolectric tests on MainActivity: each drawer entry putting its fragment, tag and title in
 * place, product rows opening ProductoActivity, the tabbed sections, the contact email button with
 * and without a mail app, the back key with an open drawer, and the email button hiding while the
 * product list scrolls. setUp resets the test database and drains start-up work. select, drag and
 * page each idle the main looper after acting, so fragment transactions, layouts and animations
 * are done before any assertion. The last test builds ProductosAdapter directly to check how a
 * header row shifts positions.
 */
package com.belrovo.norpetrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovo.norpetrol.activities.MainActivity;
import com.belrovo.norpetrol.activities.ProductoActivity;
import com.belrovo.norpetrol.adapters.ProductosAdapter;
import com.belrovo.norpetrol.fragments.ContactoFragment;
import com.belrovo.norpetrol.fragments.DistribucionFragment;
import com.belrovo.norpetrol.fragments.MapFragment;
import com.belrovo.norpetrol.fragments.TabsImageTextFragment;
import com.belrovo.norpetrol.fragments.TarjetasFragment;
import com.belrovo.norpetrol.model.Producto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The drawer sections, the product detail and the email button that hides on scroll. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * A fresh activity for each test, built in setUp.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestDb.reset();
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs work posted during start-up, such as fragment commits, before the tests look at
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment select(int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The handler is called directly, as a menu tap would, without animating the drawer.
        activity.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever fragment sits in the content frame once the transaction has committed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void eachDrawerEntryShowsItsSection() {
        // Each row: menu item, expected fragment class, fragment tag and action bar title.
        Object[][] entries = {
                {R.id.nav_gasolineras, MapFragment.class, "GASOLINERAS", "Gasolineras"},
                {R.id.nav_tarjetas, TarjetasFragment.class, "TARJETAS", "Tarjetas"},
                {R.id.nav_servicios, TabsImageTextFragment.class, "SERVICIOS", "Servicios"},
                {R.id.nav_distribucion, DistribucionFragment.class, "DISTRIBUCION", "Distribución"},
                {R.id.nav_contacto, ContactoFragment.class, "CONTACTO", "Contacto"},
                {R.id.nav_calidad, TabsImageTextFragment.class, "CALIDAD", "Calidad"}};
        for (Object[] entry : entries) {
            Fragment fragment = select((Integer) entry[0]);
            assertEquals(entry[1], fragment.getClass());
            // The fragment shown must be the one registered under the section's tag.
            assertEquals(fragment, activity.getSupportFragmentManager().findFragmentByTag((String) entry[2]));
            assertEquals(entry[3], activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void emailButtonHidesOnScrollDownAndComesBackOnScrollUp() {
        View fab = activity.findViewById(R.id.fab);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Moving the finger up by half the height scrolls the list down.
        drag(list, -list.getHeight() / 2f);
        // Proves the list really scrolled, so the hidden button is due to scrolling.
        assertTrue(list.computeVerticalScrollOffset() > 0);
        assertFalse(fab.isShown());
        drag(list, list.getHeight() / 2f);
        // Dragging back down scrolls up again and the button shows.
        assertTrue(fab.isShown());
    }

    /** A finger pressing at the middle and moving by dy in steps, then the animations run out. */
    private static void drag(View view, float dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // One down time for all six events, with event times 50 ms apart.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            // Step 0 presses, steps 1 to 4 move, step 5 releases.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // min(i, 4) releases where the last move ended: with dy = -300 the finger goes y-75,
            // y-150, y-225, y-300 and lifts at y-300.
            MotionEvent event = MotionEvent.obtain(t, t + 50 * i, action, x, y + dy * Math.min(i, 4) / 4, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Advancing the clock two seconds lets any fling and the button's show or hide animation
        // run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back should close it rather than finish.
        activity.onBackPressed();
        for (int i = 0; i < 60; i++) { // frames: each draw moves the sliding drawer on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // After 60 frames of 16 ms, about one second, the drawer has slid shut and the activity is
        // still alive.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void productRowOpensItsDetail() {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 0 is the header, so row 1 is the first product.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent the row click started, as Robolectric recorded it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds the detail screen from that intent, so its extras decide what it shows.
        ProductoActivity detail = Robolectric.buildActivity(ProductoActivity.class, intent).setup().get();
        assertEquals("Gasolina 95", detail.getSupportActionBar().getTitle());
        assertEquals(activity.getString(R.string.Gasolina_95_text),
                ((TextView) detail.findViewById(R.id.textView)).getText().toString());
        assertEquals(activity.getString(R.string.Gasolina_95_long),
                ((TextView) detail.findViewById(R.id.textViewLong)).getText().toString());
        // The image is checked by the drawable resource it came from.
        assertEquals(R.drawable.gasolina_95,
                shadowOf(((ImageView) detail.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        // The last product, liquefied natural gas, shows its own long text.
        int last = list.getAdapter().getItemCount() - 1;
        // The last adapter position is reached through StationListTest.row, and the intent it
        // starts is read the same way as above.
        StationListTest.row(list, last).performClick();
        detail = Robolectric.buildActivity(ProductoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.Gas_natural_licuado_long),
                ((TextView) detail.findViewById(R.id.textViewLong)).getText().toString());
    }

    private View page(ViewPager pager, int position) {
        // Jumps without a smooth scroll; idling then lays the page out.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A ViewPager's children are not kept in page order, so the shown page is the child whose
        // left edge equals the pager's scroll position.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
    }

    @Test
    public void servicesAndQualityShowTheirTabs() {
        View root = select(R.id.nav_servicios).getView();
        // Services has two tabs, the first labelled "Reciva".
        assertEquals(2, ((TabLayout) root.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("Reciva", ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(0).getText());

        root = select(R.id.nav_calidad).getView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        ViewPager pager = root.findViewById(R.id.viewPager);
        View first = page(pager, 0);
        // The first quality page shows imageView2 and the CLH text, while page 1 hides the image.
        assertEquals(View.VISIBLE, first.findViewById(R.id.imageView2).getVisibility());
        assertEquals(activity.getString(R.string.CalidadCLHText),
                ((TextView) first.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.imageView2).getVisibility());
    }

    @Test
    public void distributionShowsThreeTabsOfProducts() {
        View root = select(R.id.nav_distribucion).getView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList("Agricultura", "Transporte", "Hogar"), Arrays.asList(
                tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        // The Hogar page is itself a RecyclerView.
        RecyclerView hogar = (RecyclerView) page((ViewPager) root.findViewById(R.id.viewPager), 2);
        assertEquals(3, hogar.getAdapter().getItemCount());
        // Three products, the first named "Gasóleo B".
        TextView firstName = hogar.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewNombre);
        assertEquals("Gasóleo B", firstName.getText().toString());
    }

    @Test
    public void emailButtonOpensAChooserOrToastsWhenNoAppCanSend() {
        // The contact section is the one whose button this test uses.
        select(R.id.nav_contacto);
        activity.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps an email intent whose recipients are an array of addresses.
        assertArrayEquals(new String[]{"clientes@company.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // for intents no installed activity handles, so the second click finds no mail app.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.fab).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No activity is recorded; the NoEmailApp toast is shown instead.
        assertEquals(activity.getString(R.string.NoEmailApp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productsAdapterOffsetsRowsByTheHeader() {
        // Both products share one text, so only the names tell the rows apart.
        Producto a = new Producto();
        a.setName("A");
        a.setIdText(R.string.Pellets_text);
        Producto b = new Producto();
        b.setName("B");
        b.setIdText(R.string.Pellets_text);
        FrameLayout parent = new FrameLayout(activity);
        ProductosAdapter plain = new ProductosAdapter(Arrays.asList(a, b), activity);
        // The two extra arguments make this adapter add a header row, which the plain one lacks.
        ProductosAdapter headed = new ProductosAdapter(Arrays.asList(a, b), activity, 0, R.drawable.clh);
        assertEquals(2, plain.getItemCount());
        // The header adds one row: 2 products give 3 rows.
        assertEquals(3, headed.getItemCount());
        assertEquals("B", nameAt(plain, parent, 1));
        // With the header at position 0, position 1 holds product A, while in the plain adapter it
        // holds B.
        assertEquals("A", nameAt(headed, parent, 1));
        assertEquals("B", nameAt(headed, parent, 2));
    }

    private static String nameAt(ProductosAdapter adapter, FrameLayout parent, int position) {
        // Creates the holder for the view type at that position, as RecyclerView would, then binds
        // it.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.textViewNombre)).getText().toString();
    }
}
