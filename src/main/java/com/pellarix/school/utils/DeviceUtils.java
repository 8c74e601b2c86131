package com.pellarix.school.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * The device's maker, model and Android version, sent with a WeChat sign-in.
     */
    public static String getDeviceImformation() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
