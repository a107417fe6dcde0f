/*
 * Builds a tabbed pager from the ListProductTab list carried in the fragment arguments. Titles are
 * collected in list order, so pager position i, tab title i and tabs.get(i) always refer to the
 * same tab. Each page is a RecyclerView over that tab's products.
 */
package com.belrovo.norpetrol.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.adapters.ProductosAdapter;
import com.belrovo.norpetrol.model.ListProductTab;

import java.util.ArrayList;

/**
 * The distribution section: one tab per ListProductTab, each page a product list with no header.
 */
public class DistribucionFragment extends Fragment {

    /**
     * Key shared by newInstance and onCreateView.
     */
    private static final String ARG_TABS = "tabs";

    public static DistribucionFragment newInstance(ArrayList<ListProductTab> tabs) {
        DistribucionFragment fragment = new DistribucionFragment();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle, so the tabs are still there when the fragment is
        // recreated.
        args.putParcelableArrayList(ARG_TABS, tabs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        // getArguments is only set when the fragment was made through newInstance.
        final ArrayList<ListProductTab> tabs = getArguments().getParcelableArrayList(ARG_TABS);
        ArrayList<String> titles = new ArrayList<>();
        for (ListProductTab tab : tabs) {
            titles.add(tab.getTabName());
        }
        // attach finds the viewPager and tabLayout inside rootView, which must come from
        // fragment_tabs.
        new TabPagesAdapter(titles) {
            @Override
            View createPage(ViewGroup pager, int position) {
                // Inflated without attaching; instantiateItem adds the page to the pager itself.
                RecyclerView page = (RecyclerView) inflater.inflate(R.layout.fragment_list_productos, pager, false);
                page.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The two-argument ProductosAdapter constructor is the one used here, with no
                // header ids.
                page.setAdapter(new ProductosAdapter(tabs.get(position).getProducts(), getActivity()));
                return page;
            }
        }.attach(rootView);
        return rootView;
    }
}
