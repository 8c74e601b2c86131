package com.pellarix.school.app;

import com.luck.picture.lib.tools.DoubleUtils;
import com.pellarix.school.net.BackendTestSupport;
import com.pellarix.school.utils.ClickLimitUtils;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;

/**
 * Robolectric uses this in place of MineApplication: each test gets a new application and a new
 * clock, so the app's statics that hold the previous ones are dropped before
 * MineApplication.onCreate runs, and the app talks to the backend stand-in.
 */
public class TestMineApplication extends MineApplication {

    @Override
    public void onCreate() {
        try {
            BackendTestSupport.setStatic(LoginAPI.class, "loginAPI", null);
            BackendTestSupport.setStatic(PreferencesUtils.class, "preferencesUtils", null);
            BackendTestSupport.setStatic(ClickLimitUtils.class, "lastClick", -1000L);
            BackendTestSupport.setStatic(DoubleUtils.class, "lastClickTime", 0L);
            BackendTestSupport.backend();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
