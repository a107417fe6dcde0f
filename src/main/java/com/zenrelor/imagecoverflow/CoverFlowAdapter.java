package com.zenrelor.imagecoverflow;

import android.graphics.Bitmap;

/**
 * Supplies the images that a CoverFlowView shows.
 */
public abstract class CoverFlowAdapter {

    public abstract int getCount();

    public abstract Bitmap getImage(int position);
}
