/*
 * Shows a cover-flow carousel of cards and, each time an image reaches the top position, fills a
 * title, two texts and two icons with that card's resources. onCreateView inflates the layout,
 * stores the target views in fields, and attaches an adapter and a listener to the carousel. The
 * listener's imageOnTop maps the top image index to a name suffix and passes it to putInfo.
 * putInfo builds resource names from that suffix and writes the results into the stored views, so
 * it depends on onCreateView having run first.
 */
package com.belrovo.norpetrol.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrelor.imagecoverflow.CoverFlowView;
import com.belrovo.norpetrol.R;
import com.belrovo.norpetrol.adapters.MyCoverFlowAdapter;

public class TarjetasFragment extends Fragment {

    /**
     * These views are set once in onCreateView and then rewritten by putInfo on every top-image
     * change.
     */
    private TextView textViewInfo;
    private TextView textViewVentajas;
    private TextView textViewTitle;
    private ImageView imageViewInfo;
    private ImageView imageViewVentajas;

    public TarjetasFragment() {
    }

    public static TarjetasFragment newInstance() {
        TarjetasFragment fragment = new TarjetasFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_tarjetas, container, false);
        // The views are kept in fields because putInfo runs later, from the carousel callback,
        // without access to rootView.
        imageViewInfo = rootView.findViewById(R.id.imageViewInformacion);
        imageViewVentajas = rootView.findViewById(R.id.imageViewVentajas);
        textViewInfo = rootView.findViewById(R.id.textViewInformacion);
        textViewVentajas = rootView.findViewById(R.id.textViewVentajas);
        textViewTitle = rootView.findViewById(R.id.textViewTitulo);

        CoverFlowView<MyCoverFlowAdapter> mCoverFlowView = rootView.findViewById(R.id.coverflow);
        MyCoverFlowAdapter adapter = new MyCoverFlowAdapter(getActivity());
        mCoverFlowView.setAdapter(adapter);

        // Only imageOnTop does work here; the click, long-click and invalidation callbacks are
        // empty.
        CoverFlowView.CoverFlowListener<MyCoverFlowAdapter> mCoverFlowListener = new CoverFlowView.CoverFlowListener<MyCoverFlowAdapter>() {
            @Override
            public void topImageClicked(CoverFlowView<MyCoverFlowAdapter> coverFlowView, int imgIndex) {

            }

            @Override
            public void imageOnTop(CoverFlowView<MyCoverFlowAdapter> coverFlowView, int imageIndex, float left, float top, float right, float bottom) {
                // Indices 1 to 4 map to suffixes out of order. For example, index 2 gives "_1", so
                // putInfo looks up "ic_info_100_1" and "_tarjeta_1". Any other index keeps the
                // empty suffix, and the names are then looked up without one.
                String identifier = "";
                switch (imageIndex) {
                    case 1:
                        identifier = "_3";
                        break;
                    case 2:
                        identifier = "_1";
                        break;
                    case 3:
                        identifier = "_2";
                        break;
                    case 4:
                        identifier = "_4";
                        break;
                }
                putInfo(identifier);
            }

            @Override
            public void invalidationCompleted() {

            }
        };
        mCoverFlowView.setCoverFlowListener(mCoverFlowListener);
        mCoverFlowView.setTopImageLongClickListener(new CoverFlowView.TopImageLongClickListener() {
            @Override
            public void onLongClick(int imgIndex) {

            }
        });

        return rootView;
    }

    private void putInfo(String identifier) {
        // Each lookup builds a name from a fixed prefix plus the suffix and resolves it by name in
        // the app package. getIdentifier returns 0 for an unknown name, so every prefix and suffix
        // pair must exist as a drawable, string or color resource.
        int idDrawableInfo = getResources().getIdentifier("ic_info_100" + identifier, "drawable", getActivity().getPackageName());
        int idDrawableVentajas = getResources().getIdentifier("ic_star_100" + identifier, "drawable", getActivity().getPackageName());
        int idTextTitle = getResources().getIdentifier("_tarjeta" + identifier, "string", getActivity().getPackageName());
        int idColor = getResources().getIdentifier("tarjeta" + identifier, "color", getActivity().getPackageName());
        int idTextVentajas = getResources().getIdentifier("_tarjeta_ventajas" + identifier, "string", getActivity().getPackageName());
        int idTextInfo = getResources().getIdentifier("_tarjeta_info" + identifier, "string", getActivity().getPackageName());

        textViewTitle.setText(getString(idTextTitle));
        // The looked-up id is a color resource, so it is resolved to an actual color value before
        // it is applied to the title.
        textViewTitle.setTextColor(ContextCompat.getColor(getContext(), idColor));
        textViewInfo.setText(getString(idTextInfo));
        textViewVentajas.setText(getString(idTextVentajas));
        imageViewInfo.setImageResource(idDrawableInfo);
        imageViewVentajas.setImageResource(idDrawableVentajas);
    }
}
