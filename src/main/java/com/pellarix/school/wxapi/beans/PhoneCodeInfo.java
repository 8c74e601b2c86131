/*
 * Parcelable holder for a response with numeric code and status, a message, a token, a new-user
 * flag and a nested ResultBean. The parcel form carries token, then isNew as a single byte, then
 * result, and the Parcel constructor reads them in that order. Any change to one side must be
 * mirrored on the other.
 */
package com.pellarix.school.wxapi.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneCodeInfo implements Parcelable {

    public int code;
    public String message;
    public int status;
    public String token;
    // 是否是新用户
    public boolean isNew;
    public ResultBean result;

    public static class ResultBean implements Parcelable {

        public String id;
        public String agent;
        public String sign;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // sign is written before agent, unlike the declaration order; the constructor below
            // reads in the same order.
            dest.writeString(this.id);
            dest.writeString(this.sign);
            dest.writeString(this.agent);
        }

        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.id = in.readString();
            this.sign = in.readString();
            this.agent = in.readString();
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        // true is written as 1 and false as 0; on reading, any non-zero byte counts as true.
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.result, flags);
    }

    public PhoneCodeInfo() {
    }

    protected PhoneCodeInfo(Parcel in) {
        this.token = in.readString();
        this.isNew = in.readByte() != 0;
        // Uses ResultBean's class loader so the nested CREATOR can be found when the parcel is
        // rebuilt.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    public static final Creator<PhoneCodeInfo> CREATOR = new Creator<PhoneCodeInfo>() {
        @Override
        public PhoneCodeInfo createFromParcel(Parcel source) {
            return new PhoneCodeInfo(source);
        }

        @Override
        public PhoneCodeInfo[] newArray(int size) {
            return new PhoneCodeInfo[size];
        }
    };
}
