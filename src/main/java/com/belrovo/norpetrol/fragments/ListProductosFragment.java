/*
 * Puts a product list and two header resource ids into the fragment arguments, then in
 * onCreateView hands all three to a ProductosAdapter over a RecyclerView. The arguments Bundle
 * keeps them across fragment recreation.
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
import com.belrovo.norpetrol.model.Producto;

import java.util.ArrayList;

/**
 * A list of products, with a header made of a text and an image when their ids are not 0.
 */
public class ListProductosFragment extends Fragment {

    /**
     * Keys shared by newInstance and onCreateView.
     */
    private static final String ARG_PRODUCTOS = "productos";
    private static final String ARG_HEADER_TEXT = "headerTextId";
    private static final String ARG_HEADER_IMAGE = "headerImageId";

    /**
     * The header ids are resource ids kept as plain ints.
     */
    public static ListProductosFragment newInstance(ArrayList<Producto> productos, int headerTextId, int headerImageId) {
        ListProductosFragment fragment = new ListProductosFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PRODUCTOS, productos);
        args.putInt(ARG_HEADER_TEXT, headerTextId);
        args.putInt(ARG_HEADER_IMAGE, headerImageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is cast to RecyclerView and returned as the fragment's whole
        // view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list_productos, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ArrayList<Producto> productos = getArguments().getParcelableArrayList(ARG_PRODUCTOS);
        // getInt returns 0 for a missing key, so a fragment whose arguments lack these ids gets no
        // header.
        recyclerView.setAdapter(new ProductosAdapter(productos, getActivity(),
                getArguments().getInt(ARG_HEADER_TEXT), getArguments().getInt(ARG_HEADER_IMAGE)));
        return recyclerView;
    }
}
