/*
 * A Parcelable holder for a province's id, name and list of CityBean, so the whole two-level tree
 * can travel in one Parcel. The cities are written with writeTypedList and rebuilt through
 * CityBean.CREATOR.
 */
package com.jalnedor.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A province with its cities, as the location list returns it.
 */
public class ProvinceBean implements Parcelable {
    public int id;
    public String name;
    public List<CityBean> children;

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

    public List<CityBean> getChildren() {
        return children;
    }

    public void setChildren(List<CityBean> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeTypedList writes the list's size and then each city through its own writeToParcel;
        // a null list is recorded so that createTypedArrayList reads it back as null.
        dest.writeTypedList(this.children);
    }

    public ProvinceBean() {
    }

    /**
     * Reads id, name and then the cities, exactly as writeToParcel wrote them; any change to one
     * method must be made to the other.
     */
    protected ProvinceBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.children = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
