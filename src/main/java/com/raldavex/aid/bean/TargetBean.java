/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so unparcelling gives a new empty instance.
 */
package com.raldavex.aid.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TargetBean implements Parcelable {
    public TargetBean() {
    }

    /**
     * Any field added to this class must be read here in the same order writeToParcel writes it.
     */
    protected TargetBean(Parcel in) {
    }

    public static final Creator<TargetBean> CREATOR = new Creator<TargetBean>() {
        @Override
        public TargetBean createFromParcel(Parcel in) {
            return new TargetBean(in);
        }

        @Override
        public TargetBean[] newArray(int size) {
            return new TargetBean[size];
        }
    };

    @Override

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
}
