/*
 * Hosts the app's drawer navigation: each drawer entry builds one content fragment, tags it, swaps
 * it into the frame layout, and restyles the floating action button and toolbar title to match.
 * The button's click handler reads back the fragment tag "GASOLINERAS" to choose between opening
 * GasolinerasActivity and sending an email, so the tags set in onNavigationItemSelected and that
 * lookup must stay in step. As the map fragment's MarkerListener, the activity slides the button
 * up and down as markers and info windows open and close. Private helpers build the Producto and
 * tab lists from drawable and string resources.
 */
package com.belrovo.norpetrol.activities;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.fragments.ContactoFragment;
import com.belrovo.norpetrol.fragments.DistribucionFragment;
import com.belrovo.norpetrol.fragments.ListProductosFragment;
import com.belrovo.norpetrol.fragments.MapFragment;
import com.belrovo.norpetrol.fragments.TabsImageTextFragment;
import com.belrovo.norpetrol.fragments.TarjetasFragment;
import com.belrovo.norpetrol.model.ImageTextTab;
import com.belrovo.norpetrol.model.ListProductTab;
import com.belrovo.norpetrol.model.Producto;

import java.util.ArrayList;

/**
 * Activity con el NavigationDrawerLayout
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener , MapFragment.MarkerListener{

    /**
     * Read by onNavigationItemSelected to reset the check marks, so it must be assigned before
     * that method first runs.
     */
    private NavigationView navigationView;
    /**
     * Shared by the drawer handler, which swaps its icon and resets its offset, and by the marker
     * callbacks, which move it vertically.
     */
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the map section by the tag it was committed with; once another section
                // has replaced it, the lookup gives null or a non-visible fragment, and the email
                // branch runs instead.
                MapFragment mapFragment = (MapFragment)getSupportFragmentManager().findFragmentByTag("GASOLINERAS");
                if (mapFragment != null && mapFragment.isVisible()){
                    Intent intent = new Intent(MainActivity.this,GasolinerasActivity.class);
                    startActivity(intent);
                }else {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type narrows the chooser to apps that handle email
                    // messages.
                    email.setType("message/rfc822");
                    // EXTRA_EMAIL takes an array of recipients; here it holds the single address
                    // from the n_emailClientes string resource.
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.n_emailClientes)});
                    try {
                        startActivity(Intent.createChooser(email, getString(R.string.SendMail)));
                    } catch (ActivityNotFoundException ex) {
                        // Thrown when no installed app can handle the send intent; a short toast
                        // tells the user instead of letting the exception escape the click
                        // handler.
                        Toast.makeText(MainActivity.this, getString(R.string.NoEmailApp), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation icon, and syncState aligns that
        // icon with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Shows the first drawer entry on every creation, including recreation after a
        // configuration change; it must come after navigationView is assigned, because the handler
        // reads it.
        onNavigationItemSelected(navigationView.getMenu().getItem(0));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clears every check mark before checking the chosen item, so only one entry appears
        // selected, even when the handler is called directly from onCreate.
        for(int i = 0; i<navigationView.getMenu().size(); i++){
            navigationView.getMenu().getItem(i).setChecked(false);
        }
        item.setChecked(true);
        Fragment fragment = null;
        String tag = "";
        // Each case builds the section fragment, sets the tag used by the fab handler, and updates
        // the fab icon and the toolbar title.
        try {
            //Comprobamos el item seleccionado.
            switch (item.getItemId()) {
                case R.id.nav_productos:
                    // Passes the full list of eight products from getProductos, together with a
                    // title string resource and the value 0.
                    fragment = ListProductosFragment.newInstance(getProductos(),R.string.Productos_text, 0);
                    tag = "PRODUCTOS";
                    // Every non-map section animates the fab back to offset 0 over 500 ms, undoing
                    // any lift left by onMarkerClick while the map was shown.
                    ObjectAnimator.ofFloat(fab, "translationY", 0).setDuration(500).start();
                    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_dialog_email));
                    getSupportActionBar().setTitle(getString(R.string.Productos));
                    break;

                case R.id.nav_gasolineras:
                    fragment = MapFragment.newInstance();
                    tag = "GASOLINERAS";
                    // The map branch leaves the offset alone; while the map is visible, the fab
                    // moves only through the MarkerListener callbacks, and its list icon marks
                    // that a click opens GasolinerasActivity.
                    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_view_list));
                    getSupportActionBar().setTitle(getString(R.string.Gasolineras));

                    break;

                case R.id.nav_tarjetas:
                    fragment = TarjetasFragment.newInstance();
                    tag = "TARJETAS";
                    ObjectAnimator.ofFloat(fab, "translationY", 0).setDuration(500).start();
                    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_dialog_email));
                    getSupportActionBar().setTitle(getString(R.string.Tarjetas));
                    break;

                case R.id.nav_servicios:
                    // Two tabs, each pairing a drawable, a tab name resolved to a string now, and
                    // a text kept as a resource id for the fragment to resolve.
                    ArrayList<ImageTextTab> listTab = new ArrayList<ImageTextTab>();
                    ImageTextTab r = new ImageTextTab();
                    r.setIdImage(R.drawable.reciva);
                    r.setTabName(getString(R.string.Reciva));
                    r.setIdText(R.string.Receiva_long);
                    listTab.add(r);
                    ImageTextTab t = new ImageTextTab();
                    t.setIdImage(R.drawable.profesionales_trucks);
                    t.setTabName(getString(R.string.ProfesionalTruck));
                    t.setIdText(R.string.ProfesionalTrucksText);
                    listTab.add(t);
                    fragment = TabsImageTextFragment.newInstance(listTab);
                    tag = "SERVICIOS";
                    ObjectAnimator.ofFloat(fab, "translationY", 0).setDuration(500).start();
                    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_dialog_email));
                    getSupportActionBar().setTitle(getString(R.string.Servicios));
                    break;
                case R.id.nav_distribucion:
                    fragment = DistribucionFragment.newInstance(getDistributionTabs());
                    tag = "DISTRIBUCION";
                    ObjectAnimator.ofFloat(fab, "translationY", 0).setDuration(500).start();
                    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_dialog_email));
                    getSupportActionBar().setTitle(getString(R.string.Distribucion));
                    break;

                case R.id.nav_contacto:
                    fragment = ContactoFragment.newInstance();
                    tag = "CONTACTO";
                    ObjectAnimator.ofFloat(fab, "translationY", 0).setDuration(500).start();
                    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_dialog_email));
                    getSupportActionBar().setTitle(getString(R.string.Contacto));
                    break;

                case R.id.nav_calidad:
                    ArrayList<ImageTextTab> list = new ArrayList<ImageTextTab>();
                    ImageTextTab e = new ImageTextTab();
                    e.setIdImage(R.drawable.clh);
                    // Only this first quality tab sets a second image.
                    e.setIdImage2(R.drawable.calidad_clh2);
                    e.setTabName(getString(R.string.CalidadCLH));
                    e.setIdText(R.string.CalidadCLHText);
                    list.add(e);
                    ImageTextTab e1 = new ImageTextTab();
                    e1.setIdImage(R.drawable.aditivo);
                    e1.setTabName(getString(R.string.ProgramaAditivacion));
                    e1.setIdText(R.string.ProgramaAditivacionText);
                    list.add(e1);
                    ImageTextTab e2 = new ImageTextTab();
                    e2.setIdImage(R.drawable.cantidad);
                    e2.setTabName(getString(R.string.GarantiaCantidad));
                    e2.setIdText(R.string.GarantiaCantidadText);
                    list.add(e2);
                    fragment = TabsImageTextFragment.newInstance(list);
                    tag = "CALIDAD";
                    ObjectAnimator.ofFloat(fab, "translationY", 0).setDuration(500).start();
                    fab.setImageDrawable(ContextCompat.getDrawable(getContext(), android.R.drawable.ic_dialog_email));
                    getSupportActionBar().setTitle(getString(R.string.Calidad));
                    break;

            }
        } catch (Exception e) {
            // Exceptions thrown while building are printed and not rethrown, and execution
            // continues to the transaction below.
            e.printStackTrace();
        }
        // Renplazamos el fragmento
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStack is asynchronous and has no effect on an empty back stack; the replace below
        // is not added to the back stack, so Back from any section leaves the activity.
        fragmentManager.popBackStack();
        // The tag given here is what findFragmentByTag in the fab handler matches against.
        fragmentManager.beginTransaction().replace(R.id.frameLayout, fragment, tag).commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Closes the drawer after every selection, including the initial one made from onCreate.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Obtenmos los productos por pestañas para la distribucion
     * @return Lista de pestañas con sus productos correspondientes.
     */
    private ArrayList<ListProductTab> getDistributionTabs(){
        ArrayList<ListProductTab> listTabs = new ArrayList<>();
        // A single variable is reused, but a new ListProductTab is created before each add, so the
        // list holds three distinct tab objects.
        ListProductTab tab = new ListProductTab();
        tab.setTabName(getString(R.string.Agricultura));
        tab.setProducts(getAgriculturaProducts());
        listTabs.add(tab);
        tab = new ListProductTab();
        tab.setTabName(getString(R.string.Transporte));
        tab.setProducts(getTransporteProducts());
        listTabs.add(tab);
        tab = new ListProductTab();
        tab.setTabName(getString(R.string.Hogar));
        tab.setProducts(getHogarProducts());
        listTabs.add(tab);

        return listTabs;
    }

    private ArrayList<Producto> getHogarProducts(){
        // Each helper builds fresh Producto objects on every call, so a change to one list never
        // reaches another, even where the same product appears in several lists.
        ArrayList<Producto> productos = new ArrayList<>();
        Producto producto;
        // Each Producto keeps its name as a resolved string but its image, short text and long
        // text as resource ids, which ProductoActivity resolves when it shows the product.
        producto = new Producto();
        producto.setIdImage(R.drawable.gasoleo_b);
        producto.setName(getString(R.string.Gasoleo_b));
        producto.setIdText(R.string.Gasoleo_b_text);
        producto.setIdLongText(R.string.Gasoleo_b_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.gasoleo_c);
        producto.setName(getString(R.string.Gasoleo_c));
        producto.setIdText(R.string.Gasoleo_c_text);
        producto.setIdLongText(R.string.Gasoleo_c_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.pellets);
        producto.setName(getString(R.string.Pellets));
        producto.setIdText(R.string.Pellets_text);
        producto.setIdLongText(R.string.Pellets_long);
        productos.add(producto);
        return productos;
    }

    private ArrayList<Producto> getTransporteProducts(){
        ArrayList<Producto> productos = new ArrayList<>();
        Producto producto;
        producto = new Producto();
        producto.setIdImage(R.drawable.diesel_10);
        producto.setName(getString(R.string.Diesel_10));
        producto.setIdText(R.string.Diesel_10_text);
        producto.setIdLongText(R.string.Diesel_10_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.ad_blue);
        producto.setName(getString(R.string.Ad_blue));
        producto.setIdText(R.string.Ad_blue_text);
        producto.setIdLongText(R.string.Ad_blue_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.reciva);
        producto.setName(getString(R.string.Reciva));
        producto.setIdText(R.string.Receiva_text);
        producto.setIdLongText(R.string.Receiva_long);
        productos.add(producto);
        return productos;
    }

    private ArrayList<Producto> getAgriculturaProducts(){
        ArrayList<Producto> productos = new ArrayList<>();
        Producto producto;
        producto = new Producto();
        producto.setIdImage(R.drawable.diesel_10);
        producto.setName(getString(R.string.Diesel_10));
        producto.setIdText(R.string.Diesel_10_text);
        producto.setIdLongText(R.string.Diesel_10_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.gasoleo_b);
        producto.setName(getString(R.string.Gasoleo_b));
        producto.setIdText(R.string.Gasoleo_b_text);
        producto.setIdLongText(R.string.Gasoleo_b_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.ad_blue);
        producto.setName(getString(R.string.Ad_blue));
        producto.setIdText(R.string.Ad_blue_text);
        producto.setIdLongText(R.string.Ad_blue_long);
        productos.add(producto);
        return productos;
    }

    private ArrayList<Producto> getProductos(){
        // Builds the eight entries of the Productos section in display order.
        ArrayList<Producto> productos = new ArrayList<>();
        Producto producto;
        producto = new Producto();
        producto.setIdImage(R.drawable.gasolina_95);
        producto.setName(getString(R.string.Gasolina_95));
        producto.setIdText(R.string.Gasolina_95_text);
        producto.setIdLongText(R.string.Gasolina_95_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.diesel_10);
        producto.setName(getString(R.string.Diesel_10));
        producto.setIdText(R.string.Diesel_10_text);
        producto.setIdLongText(R.string.Diesel_10_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.gasoleo_b);
        producto.setName(getString(R.string.Gasoleo_b));
        producto.setIdText(R.string.Gasoleo_b_text);
        producto.setIdLongText(R.string.Gasoleo_b_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.gasoleo_c);
        producto.setName(getString(R.string.Gasoleo_c));
        producto.setIdText(R.string.Gasoleo_c_text);
        producto.setIdLongText(R.string.Gasoleo_c_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.pellets);
        producto.setName(getString(R.string.Pellets));
        producto.setIdText(R.string.Pellets_text);
        producto.setIdLongText(R.string.Pellets_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.ad_blue);
        producto.setName(getString(R.string.Ad_blue));
        producto.setIdText(R.string.Ad_blue_text);
        producto.setIdLongText(R.string.Ad_blue_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.gas_natural_comprimido);
        producto.setName(getString(R.string.Gas_natural_Comprimido));
        producto.setIdText(R.string.Gas_natural_comprimido_text);
        producto.setIdLongText(R.string.Gas_natural_comprimido_long);
        productos.add(producto);
        producto = new Producto();
        producto.setIdImage(R.drawable.gas_natural_licuado);
        producto.setName(getString(R.string.Gas_natural_licuado));
        producto.setIdText(R.string.Gas_natural_licuado_text);
        producto.setIdLongText(R.string.Gas_natural_licuado_long);
        productos.add(producto);
        return productos;
    }

    @Override
    public void onMarkerClick() {
        // Lifts the fab 150 pixels over 500 ms when a map marker is clicked; onWindowInfoClose and
        // every non-map drawer entry bring it back to 0.
        ObjectAnimator.ofFloat(fab, "translationY", -150).setDuration(500).start();
    }

    @Override
    public void onWindowInfoClose() {
        // translationY is an absolute offset, so animating to 0 restores the resting position
        // whatever the previous lift was.
        ObjectAnimator.ofFloat(fab, "translationY", 0).setDuration(500).start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only MapFragment.REQUEST_LOCATION (601), the location permission request, is handled;
        // other codes fall through with no action.
        switch (requestCode) {
            // Permiso de localizacion
            case MapFragment.REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location is enabled only if the map is still the fragment in the frame; if
                    // the user switched sections while the permission dialog was open, the grant
                    // is not acted on here.
                    Fragment fr = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
                    if (fr instanceof MapFragment){
                        ((MapFragment)fr).setUserLocation();
                    }
                }
                return;
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself; the drawer cases pass it to ContextCompat.getDrawable.
        return this;
    }
}
