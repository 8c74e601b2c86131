package com.pellarix.school.app;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pellarix.school.TestSupport;
import com.pellarix.school.utils.ClickLimitUtils;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;

/**
 * Robolectric uses this in place of MineApplication: each test gets a new application and a new
 * clock, so the app's statics (and Glide) that hold the previous ones are dropped before
 * MineApplication.onCreate runs, and the app talks to the backend stand-in.
 */
public class TestMineApplication extends MineApplication {

    @Override
    public void onCreate() {
        try {
            TestSupport.setStatic(LoginAPI.class, "loginAPI", null);
            TestSupport.setStatic(PreferencesUtils.class, "preferencesUtils", null);
            TestSupport.setStatic(ClickLimitUtils.class, "lastClick", -1000L);
            TestSupport.setStatic(DoubleUtils.class, "lastClickTime", 0L);
            TestSupport.backend();
            Glide.tearDown();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
