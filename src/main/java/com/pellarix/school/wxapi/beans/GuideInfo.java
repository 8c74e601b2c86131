/*
 * Parcelable value holding an int resource and three texts. writeToParcel and the Parcel
 * constructor both use the order int, title, subTitle, desc, and the two must stay matched. The
 * three-argument constructor leaves desc null, which is written and read back as a null string.
 */
package com.pellarix.school.wxapi.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideInfo implements Parcelable {
    public int resoutce;
    public String title;
    public String subTitle;
    public String desc;

    public GuideInfo(int resoutce, String title, String subTitle, String desc) {
        this.resoutce = resoutce;
        this.title = title;
        this.subTitle = subTitle;
        this.desc = desc;
    }

    public GuideInfo(int resoutce, String title, String subTitle) {
        this.resoutce = resoutce;
        this.title = title;
        this.subTitle = subTitle;
    }


    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected GuideInfo(Parcel in) {
        resoutce = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        desc = in.readString();
    }

    public static final Creator<GuideInfo> CREATOR = new Creator<GuideInfo>() {
        @Override
        public GuideInfo createFromParcel(Parcel in) {
            return new GuideInfo(in);
        }

        @Override
        public GuideInfo[] newArray(int size) {
            return new GuideInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resoutce);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(desc);
    }
}
