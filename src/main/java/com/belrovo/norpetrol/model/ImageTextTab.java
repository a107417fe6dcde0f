/*
 * A Parcelable holder for one tab: a name, two image resource ids and one text resource id, filled
 * through setters. The Parcel constructor and writeToParcel must handle the fields in the same
 * order: name, idImage, idImage2, then idText.
 */
package com.belrovo.norpetrol.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageTextTab implements Parcelable{


    private String tabName;
    private int idImage;
    private int idImage2;
    private int idText;

    public ImageTextTab() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * alone would shift the ints into the wrong fields.
     */
    protected ImageTextTab(Parcel in) {
        tabName = in.readString();
        idImage = in.readInt();
        idImage2 = in.readInt();
        idText = in.readInt();
    }

    /**
     * Parcel uses this creator to rebuild instances and typed arrays of this class.
     */
    public static final Creator<ImageTextTab> CREATOR = new Creator<ImageTextTab>() {
        @Override
        public ImageTextTab createFromParcel(Parcel in) {
            return new ImageTextTab(in);
        }

        @Override
        public ImageTextTab[] newArray(int size) {
            return new ImageTextTab[size];
        }
    };

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getIdImage() {
        return idImage;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    public int getIdText() {
        return idText;
    }

    public void setIdText(int idText) {
        this.idText = idText;
    }

    public int getIdImage2() {
        return idImage2;
    }

    public void setIdImage2(int idImage2) {
        this.idImage2 = idImage2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeInt(idImage);
        dest.writeInt(idImage2);
        dest.writeInt(idText);
    }
}
