/*
 * Supplies a cover-flow view with five card images. The constructor decodes every bitmap once from
 * resources, and then each position simply returns its stored bitmap.
 */
package com.belrovo.norpetrol.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenrelor.imagecoverflow.CoverFlowAdapter;
import com.belrovo.norpetrol.R;

public class MyCoverFlowAdapter extends CoverFlowAdapter {
    private Bitmap[] array = null;

    public MyCoverFlowAdapter(Context context) {
        array = new Bitmap[]{
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tarj_cliente),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tarj_profesional),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tarj_cash),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tarj_bonificado),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.tarjeta_europcar),};
    }

    @Override
    public Bitmap getImage(int position) {
        // Valid positions are 0 to 4. Any other index throws ArrayIndexOutOfBoundsException.
        return array[position];
    }

    @Override
    public int getCount() {
        // The fixed count matches the five bitmaps decoded in the constructor.
        return 5;
    }
}
