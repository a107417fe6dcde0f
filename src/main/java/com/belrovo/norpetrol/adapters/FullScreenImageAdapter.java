/*
 * Shows a swipeable pager of images. Each string in the list is the name of a drawable resource.
 * Each page inflates the full-screen layout, turns the name into a resource id and loads that id
 * into the zoomable image view with Glide.
 */
package com.belrovo.norpetrol.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.view.TouchImageView;

import java.util.List;

/**
 * The list's size sets the page count, and each position's string names the drawable shown on that
 * page.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private Activity context;
    private List<String> multimedia;
    private LayoutInflater inflater;

    // constructor
    public FullScreenImageAdapter(Activity activity, List<String> multimedia) {
        this.context = activity;
        this.multimedia = multimedia;
    }

    @Override
    public int getCount() {
        return this.multimedia.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page's key, so a plain identity
        // check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        TouchImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        // getIdentifier looks the name up among drawables in this app's package and returns 0 when
        // no drawable has that name.
        int imageId = context.getResources().getIdentifier(multimedia.get(position), "drawable", context.getPackageName());

        Glide.with(context)
                .load(imageId)
                .into(imgDisplay);

        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the root of the inflated page layout to be a RelativeLayout.
        container.removeView((RelativeLayout) object);

    }
}
