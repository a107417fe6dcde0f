/*
 * Shows the cards screen: a cover-flow carousel of card images whose front item decides which info
 * and star images, info and advantages texts and toolbar title are shown. putInfo turns a suffix
 * into drawable and string resource names at run time, so resources named ic_info_100,
 * ic_star_100, _tarjeta, _tarjeta_info and _tarjeta_ventajas plus each suffix must exist. The
 * floating button opens an email chooser with a preset subject, and Up closes the screen with a
 * transition where supported.
 */
package com.belrovo.norpetrol.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrelor.imagecoverflow.CoverFlowView;
import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.adapters.MyCoverFlowAdapter;

public class TarjetasActivity extends AppCompatActivity {

    /**
     * Updated by putInfo each time a new image reaches the front of the cover flow.
     */
    private ImageView imageViewInfo,imageViewVentajas;
    private TextView textViewInfo,textViewVentajas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarjetas);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps and fills in
                // the recipient; only the subject is added as an extra.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","info@company.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.informacion_tarjetas));
                startActivity(Intent.createChooser(emailIntent, getString(R.string.elige_app_email)));
            }
        });

        imageViewInfo = (ImageView) findViewById(R.id.imageViewInformacion);
        imageViewVentajas = (ImageView) findViewById(R.id.imageViewVentajas);
        textViewInfo = (TextView) findViewById(R.id.textViewInformacion);
        textViewVentajas = (TextView) findViewById(R.id.textViewVentajas);
        CoverFlowView<MyCoverFlowAdapter> coverFlowWithReflectionView = (CoverFlowView<MyCoverFlowAdapter>) findViewById(R.id.coverflow);
        // The adapter supplies the carousel images; the listener below reacts as each image
        // reaches the front.
        coverFlowWithReflectionView.setAdapter(new MyCoverFlowAdapter(this));

        coverFlowWithReflectionView.setCoverFlowListener(new CoverFlowView.CoverFlowListener<MyCoverFlowAdapter>() {
            @Override
            public void topImageClicked(CoverFlowView<MyCoverFlowAdapter> view, int imageIndex) {
            }

            @Override
            public void imageOnTop(CoverFlowView<MyCoverFlowAdapter> view, int imageIndex, float left, float top, float right, float bottom) {
                String num ="";
                // Maps the front image's index to a resource suffix: 1 gives "_3", 2 gives "_1",
                // 3 gives "_2" and 4 gives "_4". For index 2, putInfo loads ic_info_100_1,
                // ic_star_100_1 and the string _tarjeta_1. Index 0 leaves the suffix empty, so
                // the base names are looked up.
                switch (imageIndex){
                    case 1:
                        num = "_3";
                        break;
                    case 2:
                        num = "_1";
                        break;
                    case 3:
                        num = "_2";
                        break;
                    case 4:
                        num = "_4";
                        break;
                }
                putInfo(num);
            }

            @Override
            public void invalidationCompleted() {

            }
        });

        coverFlowWithReflectionView.setTopImageLongClickListener(new CoverFlowView.TopImageLongClickListener() {
            @Override
            public void onLongClick(int index) {

            }
        });
    }

    private void putInfo(String suffix) {
        // getIdentifier resolves names at run time and returns 0 when no resource of that name and
        // type exists, so renaming or removing these resources is not caught at build time.
        int idImageInfo = getResources().getIdentifier("ic_info_100" + suffix, "drawable", getPackageName());
        int idImageStar = getResources().getIdentifier("ic_star_100" + suffix, "drawable", getPackageName());
        int idTitle = getResources().getIdentifier("_tarjeta"+suffix, "string", getPackageName());
        int idTextInfo = getResources().getIdentifier("_tarjeta_info" + suffix, "string", getPackageName());
        int idTextVentajas = getResources().getIdentifier("_tarjeta_ventajas" + suffix, "string", getPackageName());
        imageViewInfo.setImageResource(idImageInfo);
        imageViewVentajas.setImageResource(idImageStar);
        textViewInfo.setText(getString(idTextInfo));
        textViewVentajas.setText(getString(idTextVentajas));
        // The title string must exist for every suffix used, because getString throws
        // Resources.NotFoundException for an id of 0.
        getSupportActionBar().setTitle(getString(idTitle));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Same Up handling as ProductoActivity: finishAfterTransition from API 21, plain
                // finish before.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition();
                else finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
