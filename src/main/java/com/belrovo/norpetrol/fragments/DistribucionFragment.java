package com.belrovo.norpetrol.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.adapters.ProductosAdapter;
import com.belrovo.norpetrol.animations.DepthPageTransformer;
import com.belrovo.norpetrol.model.ListProductTab;

import java.util.ArrayList;

/**
 * The distribution section: one tab per ListProductTab, each page a product list with no header.
 */
public class DistribucionFragment extends Fragment {

    private static final String ARG_TABS = "tabs";

    public static DistribucionFragment newInstance(ArrayList<ListProductTab> tabs) {
        DistribucionFragment fragment = new DistribucionFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_TABS, tabs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        final ArrayList<ListProductTab> tabs = getArguments().getParcelableArrayList(ARG_TABS);
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTabName();
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                RecyclerView page = (RecyclerView) inflater.inflate(R.layout.fragment_list_productos, pager, false);
                page.setLayoutManager(new LinearLayoutManager(getActivity()));
                page.setAdapter(new ProductosAdapter(tabs.get(position).getProducts(), getActivity()));
                pager.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object page) {
                pager.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        return rootView;
    }
}
