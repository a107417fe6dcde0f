/*
 * Detail screen for one fuel station, loaded from DBManager by the intent's "id" extra. onCreate
 * fills the toolbar, header photo, favourite button, navigation button and info panels, and starts
 * the map load that onMapReady finishes with a marker. The station field is shared by every
 * listener, and the favourite toggle writes it back to the database. Photos are drawable resources
 * found by the naming pattern "id<stationId>_<n>", and tapping the header opens them all in
 * FullScreenViewActivity.
 */
package com.belrovo.norpetrol.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.database.DBManager;
import com.belrovo.norpetrol.model.Combustible;
import com.belrovo.norpetrol.model.Gasolinera;
import com.belrovo.norpetrol.model.Servicio;

import java.util.ArrayList;
import java.util.List;

public class GasolineraActivity extends AppCompatActivity implements OnMapReadyCallback
{
    private Gasolinera gasolinera;
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gasolinera);
        // A missing "id" extra falls back to station 1. The code after this uses the result
        // without a null check.
        gasolinera = DBManager.getInstance(getApplicationContext()).getGasolinera(getIntent().getIntExtra("id",1));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(gasolinera.getNombreEstacion());
        // The transition names let a shared-element transition pair these views with views of the
        // same name on the screen that started this one.
        ViewCompat.setTransitionName(toolbar, "titulo");


        final ImageView imageViewGasolinera = (ImageView) findViewById(R.id.imageViewGasolinera);

        // The header image is the station's first photo resource, for example "id7_1" for station
        // 7. getIdentifier returns 0 when no such drawable exists.
        int resId = getResources().getIdentifier("id" + String.valueOf(gasolinera.getId()) + "_1", "drawable",getPackageName());

        Glide
                .with(this)
                .load(resId)
                .into(imageViewGasolinera);

        ViewCompat.setTransitionName(imageViewGasolinera,"imagen");

        ViewCompat.setTransitionName(findViewById(R.id.imageViewA),"imageA");
        ViewCompat.setTransitionName(findViewById(R.id.imageViewB),"imageB");
        ViewCompat.setTransitionName(findViewById(R.id.imageView95),"image95");
        ViewCompat.setTransitionName(findViewById(R.id.imageViewAdBlue),"imageAdBlue");

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Only the favourite state is set here; a station that is not a favourite keeps the icon
        // given in the layout.
        if(gasolinera.isFavorita()) {
            fab.setImageResource(R.drawable.ic_action_star);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped and saved to the database at once on each tap, and only then
                // is the icon changed to match.
                gasolinera.setFavorita(!gasolinera.isFavorita());
                DBManager.getInstance(GasolineraActivity.this).updateGasolinera(gasolinera);
                if(gasolinera.isFavorita()) {
                    fab.setImageResource(R.drawable.ic_action_star);
                }else{
                    fab.setImageResource(R.drawable.ic_action_star_border);
                }
            }
        });

        View fab2 = findViewById(R.id.fab2);
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr="+gasolinera.getLat()+","+gasolinera.getLon()));
                startActivity(intent);
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously; the marker and camera are set later in onMapReady, once
        // the map is available.
        mapFragment.getMapAsync(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        putGasolineraInfo(gasolinera);

        imageViewGasolinera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Intent intent = new Intent(GasolineraActivity.this, FullScreenViewActivity.class);
            // Only the drawable names are passed; the first photo is shown first because no
            // position extra is added.
            intent.putExtra("multimedia", getImages());
            startActivity(intent);
            }
        });

    }

    /**
     * Collects the station's photo names by probing suffixes 1, 2, 3 … until the first one with no
     * drawable. For example, if id7_1 and id7_2 exist but id7_3 does not, it returns [id7_1,
     * id7_2]. A gap in the numbering ends the scan, and if _1 is missing the list is empty.
     */
    private ArrayList<String> getImages() {
        ArrayList<String> a = new ArrayList<>();

        String s = "id"+String.valueOf(gasolinera.getId())+"_1";
        int i=1;
        int resId =  getResources().getIdentifier(s,"drawable",getPackageName());

        while (resId!=0){
            a.add(s);
            i++;
            s = "id"+String.valueOf(gasolinera.getId())+"_"+String.valueOf(i);
            resId =  getResources().getIdentifier(s, "drawable", getPackageName());
        }

        return a;
    }

    private void putGasolineraInfo(Gasolinera g){

        final TextView direccion = (TextView) findViewById(R.id.textViewDireccion);
        TextView provincia = (TextView) findViewById(R.id.textViewProvincia);
        TextView telf = (TextView) findViewById(R.id.textViewTelefono);
        final TextView fax = (TextView) findViewById(R.id.textViewFax);
        direccion.setText(g.getDireccion());
        provincia.setText(g.getPoblacionProvincia());
        telf.setText(g.getTelefono());
        // The underline marks the address as tappable; tapping it opens the same directions view
        // as the second floating button.
        direccion.setPaintFlags(direccion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        direccion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?daddr="+gasolinera.getLat()+","+gasolinera.getLon()));
               startActivity(intent);
            }
        });

        // Only a null fax hides the fax icon and text; an empty string still shows an empty row.
        if(g.getFax()==null){
			findViewById(R.id.iconFax).setVisibility(View.GONE);
            fax.setVisibility(View.GONE);
        }else {
            fax.setText(g.getFax());
        }

        putInfoServicios(g);
        putInfoCombustibles(g);
    }
    private void putInfoCombustibles(Gasolinera g){
        // Each fuel id turns on its matching icon, and ids other than 1–4 are ignored. This code
        // only ever makes icons visible, so icons for fuels the station lacks keep their
        // visibility from the layout.
        for(Combustible c :g.getCombustibles()){
            switch(c.getId()){
                case 1:
                    findViewById(R.id.imageViewAdBlue).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    findViewById(R.id.imageViewA).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    findViewById(R.id.imageViewB).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    findViewById(R.id.imageView95).setVisibility(View.VISIBLE);
                    break;
            }

        }
    }
    private void  putInfoServicios(Gasolinera g){
        LinearLayout linearDerecha = (LinearLayout)findViewById(R.id.linearLayoutServiciosDerecha);
        final LinearLayout linearIzquierda = (LinearLayout)findViewById(R.id.linearLayoutServiciosIzq);
        List<Servicio> servicios = g.getServicios();
        // Services alternate between two columns by index. Even indices go left with the text
        // before the icon, and odd indices go right with the icon before the text. For example,
        // five services put 0, 2 and 4 on the left and 1 and 3 on the right.
        for (int i = 0; i<servicios.size(); i++)
        {
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 0);
            // layoutParams2 is one object shared by the text and the icon in a row, so the margin
            // set below applies to both views of that row.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            ll.setLayoutParams(layoutParams);

            ImageView iv = new ImageView(this);
            // The icon is the drawable named "ic_service_<serviceId>", for example ic_service_3.
            iv.setImageResource(getResources().getIdentifier("ic_service_"+servicios.get(i).getId(), "drawable", getPackageName()));
            TextView tv = new TextView(this);
            tv.setText(servicios.get(i).getNombre());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setLayoutParams(layoutParams2);

            if(i%2==0){
                layoutParams2.setMargins(10,0,0,0);
                iv.setLayoutParams(layoutParams2);
                ll.addView(tv);
                ll.addView(iv);
                iv.setLayoutParams(layoutParams2);
                linearIzquierda.addView(ll);
            }else{
                layoutParams2.setMargins(0,0,10,0);
                iv.setLayoutParams(layoutParams2);
                ll.addView(iv);
                ll.addView(tv);
                iv.setLayoutParams(layoutParams2);
                linearDerecha.addView(ll);
            }
        }

        final View viewSeparator = findViewById(R.id.viewSeparatorServicios);
        viewSeparator.setLayoutParams(viewSeparator.getLayoutParams());

        // The left column's height is known only after layout, so the separator height is copied
        // from it in a global-layout callback. The callback removes itself first so it runs only
        // once.
        linearIzquierda.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        removeOnGlobalLayoutListener(linearIzquierda, this);

                        viewSeparator.getLayoutParams().height = linearIzquierda.getHeight();
                        viewSeparator.requestLayout();
                    }
                });
    }


    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // API levels before 16 only offer the older, misspelled removeGlobalOnLayoutListener;
        // newer levels use removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap = googleMap;

        mMap.getUiSettings().setZoomControlsEnabled(true);

        LatLng pos = new LatLng(gasolinera.getLat(), gasolinera.getLon());
        // The station is marked with a blue default marker titled with its name, and the camera is
        // centred on it at zoom level 10.
        mMap.addMarker(new MarkerOptions().position(pos).title(gasolinera.getNombreEstacion()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 10));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // From API 21, finishAfterTransition plays the shared-element transition in
                // reverse on the way back; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                return true;
        }

        // Items other than home go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
