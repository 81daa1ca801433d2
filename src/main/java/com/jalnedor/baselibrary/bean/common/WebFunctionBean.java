/*
 * A Parcelable tree of functions in which each node carries an id, a title and child nodes of its
 * own type. The tree is written and read recursively, one node at a time.
 */
package com.jalnedor.baselibrary.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A function the server allows the staff member; its children decide the tabs of the function's
 * page, which receives them as a parcelable list.
 */
public class WebFunctionBean implements Parcelable {
    public String id;
    public String title;
    public List<WebFunctionBean> children;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<WebFunctionBean> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // Each child is written through its own writeToParcel, so a deep tree is flattened
        // depth-first into the Parcel.
        dest.writeTypedList(this.children);
    }

    public WebFunctionBean() {
    }

    protected WebFunctionBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        // Rebuilds the children with this class's own CREATOR, which recurses down the tree. The
        // read order (id, title, children) must match writeToParcel.
        this.children = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<WebFunctionBean> CREATOR = new Creator<WebFunctionBean>() {
        @Override
        public WebFunctionBean createFromParcel(Parcel source) {
            return new WebFunctionBean(source);
        }

        @Override
        public WebFunctionBean[] newArray(int size) {
            return new WebFunctionBean[size];
        }
    };
}
