/*
 * A Parcelable holder pairing a tab name with a list of Producto items. The list is written with
 * writeTypedList and read back with createTypedArrayList using Producto.CREATOR, so Producto must
 * itself be Parcelable.
 */
package com.belrovo.norpetrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListProductTab implements Parcelable{

    private String tabName;
    private ArrayList<Producto> products;

    /**
     * The name is read first and then the typed list, matching writeToParcel. A list written as
     * null comes back as null.
     */
    protected ListProductTab(Parcel in) {
        tabName = in.readString();
        products = in.createTypedArrayList(Producto.CREATOR);
    }

    public static final Creator<ListProductTab> CREATOR = new Creator<ListProductTab>() {
        @Override
        public ListProductTab createFromParcel(Parcel in) {
            return new ListProductTab(in);
        }

        @Override
        public ListProductTab[] newArray(int size) {
            return new ListProductTab[size];
        }
    };

    public String getTabName() {
        return tabName;
    }

    public ListProductTab() {

    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public ArrayList<Producto> getProducts() {
        return products;
    }

    /**
     * Keeps the given list itself, so later changes to it are visible through getProducts.
     */
    public void setProducts(ArrayList<Producto> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        // Each element is written through Producto's own writeToParcel.
        dest.writeTypedList(products);
    }
}
