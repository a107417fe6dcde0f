/*
 * A product held by resource ids and a name, made Parcelable so product lists can travel in
 * fragment argument bundles such as ListProductosFragment's. writeToParcel and the Parcel
 * constructor must stay in step field by field.
 */
package com.belrovo.norpetrol.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product with its name and resource ids for its image, short text and long text.
 */
public class Producto implements Parcelable {

    private int idImage;
    private String name;
    private int idText;
    private int idLongText;

    /**
     * Lets callers build a product empty and fill it through the setters.
     */
    public Producto() {

    }

    /**
     * Fields must be read in the same order writeToParcel writes them: image, name, text, long
     * text.
     */
    protected Producto(Parcel in) {
        idImage = in.readInt();
        name = in.readString();
        idText = in.readInt();
        idLongText = in.readInt();
    }

    /**
     * The Parcelable mechanism looks up this public static field by the name CREATOR to rebuild
     * products.
     */
    public static final Creator<Producto> CREATOR = new Creator<Producto>() {
        @Override
        public Producto createFromParcel(Parcel in) {
            return new Producto(in);
        }

        @Override
        public Producto[] newArray(int size) {
            return new Producto[size];
        }
    };

    public int getIdImage() {
        return idImage;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdText() {
        return idText;
    }

    public void setIdText(int idText) {
        this.idText = idText;
    }

    public int getIdLongText() {
        return idLongText;
    }

    public void setIdLongText(int idLongText) {
        this.idLongText = idLongText;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the order the Parcel constructor reads back; a change on one side
        // alone shifts every later field.
        dest.writeInt(idImage);
        dest.writeString(name);
        dest.writeInt(idText);
        dest.writeInt(idLongText);
    }
}
