/*
 * Holds one page of a family role list: MetaBean's paging counters followed by a list of
 * StudentRoleBean items, parcelled in that order.
 */
package com.pellarix.school.entity.grade;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellarix.school.entity.MetaBean;

import java.util.List;

/**
 * 类描述:家庭角色列表
 */
public class FamilyBeanApi extends MetaBean implements Parcelable {
    public List<StudentRoleBean> contents;    //	内容

    public FamilyBeanApi() {
    }

    /**
     * super(in) must run first, so that it reads the four paging ints before the list. A null list
     * written by writeTypedList reads back as null.
     */
    protected FamilyBeanApi(Parcel in) {
        super(in);
        contents = in.createTypedArrayList(StudentRoleBean.CREATOR);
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

    public static final Creator<FamilyBeanApi> CREATOR = new Creator<FamilyBeanApi>() {
        @Override
        public FamilyBeanApi createFromParcel(Parcel in) {
            return new FamilyBeanApi(in);
        }

        @Override
        public FamilyBeanApi[] newArray(int size) {
            return new FamilyBeanApi[size];
        }
    };

}
