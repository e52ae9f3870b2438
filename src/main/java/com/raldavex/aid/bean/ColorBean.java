/*
 * Parcelable pair of a device MAC and a colour string, so it can be put into a Bundle or Intent.
 */
package com.raldavex.aid.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorBean implements Parcelable {
    public String mac;
    public String color;

    public ColorBean() {
    }

    /**
     * Reads mac then color, the same order writeToParcel writes them. Changing only one of the two
     * orders would swap the values.
     */
    protected ColorBean(Parcel in) {
        mac = in.readString();
        color = in.readString();
    }

    public static final Creator<ColorBean> CREATOR = new Creator<ColorBean>() {
        @Override
        public ColorBean createFromParcel(Parcel in) {
            return new ColorBean(in);
        }

        @Override
        public ColorBean[] newArray(int size) {
            return new ColorBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(color);
    }
}
