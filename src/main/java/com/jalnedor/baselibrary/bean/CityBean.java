/*
 * A city's id and name that can be packed into a Parcel and rebuilt from it. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.jalnedor.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CityBean implements Parcelable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as id, then name, and the Parcel constructor reads them back in
        // that order; changing the order on one side only would mix up the values.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public CityBean() {
    }

    protected CityBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Parcel and createTypedArrayList use CREATOR to rebuild cities, as ProvinceBean does for its
     * children.
     */
    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
