/*
 * Describes one child of a family account with a name, ids, an avatar, a birthday and a selection
 * flag, and parcels these six fields in declaration order. The public constructor fills only
 * studentName.
 */
package com.pellarix.school.entity.grade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述:孩子
 */
public class StudentRoleBean implements Parcelable {

    public String studentName;             //孩子姓名
    public String childId;                 //对应关系表主键Id
    public String studentId;               //学生ID
    public String avatar;                  //头像地址
    public String birthday;                //学生出生年月
    public boolean isSelect;               //是否已选中

    public StudentRoleBean(String studentName) {
        this.studentName = studentName;
    }

    /**
     * Reads in the same order that writeToParcel writes. A field added to one method but not the
     * other shifts every later value.
     */
    protected StudentRoleBean(Parcel in) {
        studentName = in.readString();
        childId = in.readString();
        studentId = in.readString();
        avatar = in.readString();
        birthday = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studentName);
        dest.writeString(childId);
        dest.writeString(studentId);
        dest.writeString(avatar);
        dest.writeString(birthday);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudentRoleBean> CREATOR = new Creator<StudentRoleBean>() {
        @Override
        public StudentRoleBean createFromParcel(Parcel in) {
            return new StudentRoleBean(in);
        }

        @Override
        public StudentRoleBean[] newArray(int size) {
            return new StudentRoleBean[size];
        }
    };

}
