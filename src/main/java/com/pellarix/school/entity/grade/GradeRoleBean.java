/*
 * Describes one class or teacher entry with its ids, badge icon, head count, level and a selection
 * flag, and parcels all eight fields. The only public constructor sets just the name. The other
 * fields stay null, zero or false until they are assigned.
 */
package com.pellarix.school.entity.grade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述:班级角色
 */
public class GradeRoleBean implements Parcelable {

    public String name;                 //教师/班级姓名
    public String code;                 //班级编号
    public String icon;                 //班徽图标
    public String id;                   //班级ID
    public String orgId;                //所属学校
    public int stuCounts;               //班级人数
    public boolean isSelect;            //是否已选中
    public int level;                   //年级

    public GradeRoleBean(String name){
        this.name = name;
    }

    /**
     * The field order here mirrors writeToParcel, which puts id before code, unlike the order of
     * the declarations. Keep both methods aligned when editing either one.
     */
    protected GradeRoleBean(Parcel in) {
        name = in.readString();
        id = in.readString();
        code = in.readString();
        icon = in.readString();
        orgId = in.readString();
        // The boolean travels as a byte because writeToParcel writes it with writeByte, 1 for true
        // and 0 for false; any nonzero byte reads as true.
        isSelect = in.readByte() != 0;
        stuCounts = in.readInt();
        level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(icon);
        dest.writeString(orgId);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(stuCounts);
        dest.writeInt(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradeRoleBean> CREATOR = new Creator<GradeRoleBean>() {
        @Override
        public GradeRoleBean createFromParcel(Parcel in) {
            return new GradeRoleBean(in);
        }

        @Override
        public GradeRoleBean[] newArray(int size) {
            return new GradeRoleBean[size];
        }
    };

}
