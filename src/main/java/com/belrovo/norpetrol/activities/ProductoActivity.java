/*
 * Shows the detail screen for one Producto passed in the launching intent: its short text, long
 * text and image are resolved from the resource ids it carries, and its name becomes the toolbar
 * title. The toolbar and image get transition names for shared-element animations, and Up closes
 * the screen with the return transition where the platform supports it.
 */
package com.belrovo.norpetrol.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.model.Producto;

public class ProductoActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_producto);

        TextView tvText = (TextView) findViewById(R.id.textView);
        TextView tvLong = (TextView) findViewById(R.id.textViewLong);
        ImageView ivImage = (ImageView) findViewById(R.id.imageView);
        Intent intent = getIntent();
        // Precondition: the launching intent carries a Producto under the key "producto", because
        // every line below reads from it.
        Producto producto= intent.getParcelableExtra("producto");
        tvText.setText(getString(producto.getIdText()));
        // getText keeps any styling in the long text resource, while getString above returns plain
        // text.
        tvLong.setText(getText(producto.getIdLongText()));
        ivImage.setImageResource(producto.getIdImage());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(producto.getName());

        // For a shared-element transition, these names must match the ones given to the
        // corresponding views on the launching side.
        ViewCompat.setTransitionName(toolbar, "titulo");
        ViewCompat.setTransitionName(ivImage, "imagen");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // finishAfterTransition exists only from API 21; older versions simply finish
                // without the reverse animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) finishAfterTransition();
                else finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
