/*
 * Parcelable holder for a response with code, msg and a UserInfo in data. The parcel form holds
 * code and then msg, and the Parcel constructor reads them back in that same order.
 */
package com.pellarix.school.wxapi.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginUserBean implements Parcelable {
    public String code;
    public String msg;
    public UserInfo data;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.msg);
    }

    public LoginUserBean() {
    }

    protected LoginUserBean(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
    }

    public static final Creator<LoginUserBean> CREATOR = new Creator<LoginUserBean>() {
        @Override
        public LoginUserBean createFromParcel(Parcel source) {
            return new LoginUserBean(source);
        }

        @Override
        public LoginUserBean[] newArray(int size) {
            return new LoginUserBean[size];
        }
    };
}
