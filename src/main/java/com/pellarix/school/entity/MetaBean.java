/*
 * Holds the paging counters of a list response and parcels them as four ints. The grade-package
 * list classes extend it and call its Parcel constructor and writeToParcel first. In their
 * Parcels, these four ints therefore come before the list that follows.
 */
package com.pellarix.school.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MetaBean implements Parcelable{

    public int page;            //	页码
    public int pageSize;        //	每页数量
    public int totalCounts;     //	总数量
    public int totalPages;      //	总页数

    public MetaBean() {
    }

    protected MetaBean(Parcel in) {
        page = in.readInt();
        pageSize = in.readInt();
        totalCounts = in.readInt();
        totalPages = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeInt(totalCounts);
        dest.writeInt(totalPages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MetaBean> CREATOR = new Creator<MetaBean>() {
        @Override
        public MetaBean createFromParcel(Parcel in) {
            return new MetaBean(in);
        }

        @Override
        public MetaBean[] newArray(int size) {
            return new MetaBean[size];
        }
    };


}
