/*
 * Holds one page of a class list: MetaBean's paging counters plus GradeRoleBean items, parcelled
 * with the counters first.
 */
package com.pellarix.school.entity.grade;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellarix.school.entity.MetaBean;

import java.util.List;

/**
 * 类描述:班级列表
 */
public class GradeBeanApi extends MetaBean implements Parcelable {
    public List<GradeRoleBean> contents;    //	内容

    public GradeBeanApi() {
    }

    /**
     * After super(in) has read the paging ints, the list is rebuilt through GradeRoleBean.CREATOR.
     * That element type must match the type that writeTypedList wrote.
     */
    protected GradeBeanApi(Parcel in) {
        super(in);
        contents = in.createTypedArrayList(GradeRoleBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(contents);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradeBeanApi> CREATOR = new Creator<GradeBeanApi>() {
        @Override
        public GradeBeanApi createFromParcel(Parcel in) {
            return new GradeBeanApi(in);
        }

        @Override
        public GradeBeanApi[] newArray(int size) {
            return new GradeBeanApi[size];
        }
    };

}
