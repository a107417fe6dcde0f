/*
 * Builds a tabbed pager from the ImageTextTab list carried in the fragment arguments, using a
 * TabPagesAdapter that inflates a page_image_text view per tab. The title list is collected in tab
 * order, so pager position i always matches tabs.get(i). Each page gets its image and text from
 * the tab's resource ids.
 */
package com.belrovo.norpetrol.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.model.ImageTextTab;

import java.util.ArrayList;

/**
 * Tabs over a pager; each page shows a tab's image, its second image when it has one, and its
 * text.
 */
public class TabsImageTextFragment extends Fragment {

    /**
     * Key shared by newInstance and onCreateView.
     */
    private static final String ARG_TABS = "tabs";

    /**
     * Stored in the arguments Bundle, so the tabs outlive fragment recreation.
     */
    public static TabsImageTextFragment newInstance(ArrayList<ImageTextTab> tabs) {
        TabsImageTextFragment fragment = new TabsImageTextFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_TABS, tabs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        // Only present when the fragment was made through newInstance.
        final ArrayList<ImageTextTab> tabs = getArguments().getParcelableArrayList(ARG_TABS);
        ArrayList<String> titles = new ArrayList<>();
        for (ImageTextTab tab : tabs) {
            titles.add(tab.getTabName());
        }
        new TabPagesAdapter(titles) {
            @Override
            View createPage(ViewGroup pager, int position) {
                ImageTextTab tab = tabs.get(position);
                // Inflated without attaching; instantiateItem adds the page to the pager.
                View page = inflater.inflate(R.layout.page_image_text, pager, false);
                ((ImageView) page.findViewById(R.id.imageView)).setImageResource(tab.getIdImage());
                // 0 means no second image. Each page is inflated fresh, so when it is 0,
                // imageView2 keeps the visibility the layout gives it.
                if (tab.getIdImage2() != 0) {
                    ImageView imageView2 = page.findViewById(R.id.imageView2);
                    imageView2.setImageResource(tab.getIdImage2());
                    imageView2.setVisibility(View.VISIBLE);
                }
                ((TextView) page.findViewById(R.id.textView)).setText(tab.getIdText());
                return page;
            }
        }.attach(rootView);
        return rootView;
    }
}
