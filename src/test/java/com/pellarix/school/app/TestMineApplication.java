package com.pellarix.school.app;

import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;

import java.lang.reflect.Field;

/**
 * Robolectric uses this in place of MineApplication: each test gets a new application, so the
 * app's singletons that hold the previous one are dropped before MineApplication.onCreate runs.
 */
public class TestMineApplication extends MineApplication {

    @Override
    public void onCreate() {
        clear(LoginAPI.class, "loginAPI");
        clear(PreferencesUtils.class, "preferencesUtils");
        super.onCreate();
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
