/*
 * Gives ViewPager pages a depth effect. A page moving off to the left slides normally. A page on
 * the right is held in place, faded and shrunk, so it seems to rise from behind.
 */
package com.belrovo.norpetrol.animations;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        if(position < -1) {

            ViewCompat.setAlpha(view, 0);

        } else if (position <= 0) {

            ViewCompat.setAlpha(view, 1);
            ViewCompat.setTranslationX(view, 0);
            ViewCompat.setScaleX(view, 1);
            ViewCompat.setScaleY(view, 1);

        } else if (position <= 1) {

            ViewCompat.setAlpha(view, 1 - position);
            // Cancels the pager's own sideways slide so this page stays centred while it fades in.
            ViewCompat.setTranslationX(view, pageWidth * -position);

            // At position 0.5 the scale is 0.75 + 0.5 * 0.25 = 0.875. It reaches 1 at position 0
            // and 0.75 at position 1.
            float scaleFactor = MIN_SCALE + ((1 - Math.abs(position))) * (1 - MIN_SCALE);
            ViewCompat.setScaleX(view, scaleFactor);
            ViewCompat.setScaleY(view, scaleFactor);

        } else {

            ViewCompat.setAlpha(view, 0);
        }
    }
}
