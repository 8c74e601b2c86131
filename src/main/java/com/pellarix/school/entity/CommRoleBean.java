/*
 * Carries the identifiers and paging values for a role-scoped request, so they can pass between
 * Android components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * that writeToParcel writes them. CREATOR is how the framework rebuilds an instance from a Parcel.
 */
package com.pellarix.school.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommRoleBean implements Parcelable {

    public String childId;    // 对应关系表主键Id
    public String studentId;
    public String gradeId;
    public String orgId;
    public int pageIndex;    //	页码
    public int pageSize;    //每页数量

    public String teacherId;

    public CommRoleBean() {

    }

    /**
     * The reading order must match writeToParcel. A field added here must go at the same position
     * in both methods, or every later value shifts to the wrong field.
     */
    protected CommRoleBean(Parcel in) {
        childId = in.readString();
        studentId = in.readString();
        gradeId = in.readString();
        orgId = in.readString();
        pageIndex = in.readInt();
        pageSize = in.readInt();
        teacherId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(childId);
        dest.writeString(studentId);
        dest.writeString(gradeId);
        dest.writeString(orgId);
        dest.writeInt(pageIndex);
        dest.writeInt(pageSize);
        dest.writeString(teacherId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommRoleBean> CREATOR = new Creator<CommRoleBean>() {
        @Override
        public CommRoleBean createFromParcel(Parcel in) {
            return new CommRoleBean(in);
        }

        @Override
        public CommRoleBean[] newArray(int size) {
            return new CommRoleBean[size];
        }
    };

}
