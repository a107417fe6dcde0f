package com.belrovo.norpetrol.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrovo.norpetrol.R;

/**
 * The company's contact details; the phone number and the email address are links.
 */
public class ContactoFragment extends Fragment {

    public static ContactoFragment newInstance() {
        return new ContactoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacto, container, false);
    }
}
