package com.pellarix.school.app;

import android.app.Activity;
import android.app.Application;

import com.pellarix.school.wxapi.LoginAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the shared instance, the activities that registered themselves, and
 * loads the saved sign-in at start.
 */
public class MineApplication extends Application {
    private static MineApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MineApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoginAPI.get().init();
    }

    public void addActivity_(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity_(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity. A finishing activity removes itself from the list, so the
     * loop runs over a copy.
     */
    public void removeALLActivity_() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
