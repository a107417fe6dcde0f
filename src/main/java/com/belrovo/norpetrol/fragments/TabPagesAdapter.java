/*
 * A PagerAdapter whose pages are plain views, not fragments. The count and titles come from the
 * titles list. instantiateItem asks the subclass's createPage for a view and adds it to the pager,
 * and destroyItem removes it. The view itself is the key object. attach needs a view inflated from
 * fragment_tabs.
 */
package com.belrovo.norpetrol.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.animations.DepthPageTransformer;

import java.util.List;

/**
 * Pages of a tabs layout (fragment_tabs), one per title; subclasses build each page's view.
 */
abstract class TabPagesAdapter extends PagerAdapter {

    /**
     * Held by reference; getCount reads its size on each call.
     */
    private final List<String> titles;

    TabPagesAdapter(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Puts this adapter in the layout's pager, with the depth transformer, under its tabs.
     */
    void attach(View tabsLayout) {
        ViewPager viewPager = tabsLayout.findViewById(R.id.viewPager);
        // true asks the pager to draw pages from last to first while the transformer is applied.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Set before the tabs are linked on the next line, so the TabLayout builds one tab per
        // getPageTitle.
        viewPager.setAdapter(this);
        ((TabLayout) tabsLayout.findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    /**
     * Must return a view that is not attached to a parent, because instantiateItem adds it and a
     * view that already has a parent is refused.
     */
    abstract View createPage(ViewGroup pager, int position);

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        View page = createPage(pager, position);
        pager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object page) {
        // page is the view that instantiateItem returned for this position.
        pager.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == page;
    }
}
