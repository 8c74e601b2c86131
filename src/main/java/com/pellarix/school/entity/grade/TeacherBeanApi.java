/*
 * Holds one page of a teacher list: MetaBean's paging counters plus items, which reuse
 * GradeRoleBean rather than a separate teacher type.
 */
package com.pellarix.school.entity.grade;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellarix.school.entity.MetaBean;

import java.util.List;

/**
 * 类描述:教师列表
 */
public class TeacherBeanApi extends MetaBean implements Parcelable {
    public List<GradeRoleBean> contents;    //	内容

    public TeacherBeanApi() {
    }

    /**
     * super(in) reads the four paging ints first. This matches writeToParcel, which calls super
     * before it writes the list.
     */
    protected TeacherBeanApi(Parcel in) {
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

    public static final Creator<TeacherBeanApi> CREATOR = new Creator<TeacherBeanApi>() {
        @Override
        public TeacherBeanApi createFromParcel(Parcel in) {
            return new TeacherBeanApi(in);
        }

        @Override
        public TeacherBeanApi[] newArray(int size) {
            return new TeacherBeanApi[size];
        }
    };

}
