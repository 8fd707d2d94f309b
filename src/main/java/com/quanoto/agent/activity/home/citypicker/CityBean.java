/*
 * Holds one node of the region tree (an id, a name and the next level as children) that Gson fills
 * from a JSON list. It lets a node travel in an Intent by writing only its id and name to a Parcel
 * and reading them back in the same order.
 */
package com.quanoto.agent.activity.home.citypicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省、市、区县：编号和名称，children 为下一级 (读自 assets/region.json，不随 Parcel 传递)
 */
public class CityBean implements Parcelable {
    private String id;
    private String name;
    private List<CityBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written before name, and the Parcel constructor reads them in that same order, so
        // changing only one side would swap the two fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected CityBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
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
