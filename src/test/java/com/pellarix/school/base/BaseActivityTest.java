package com.pellarix.school.base;

import android.Manifest;

import com.pellarix.school.TestSupport;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.register.LoginActivity;
import com.pellarix.school.register.PolicyDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void requestPermissionRunsItsActionOnceGranted() throws Exception {
        TestSupport.grantPermissions();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final List<String> granted = new ArrayList<>();
        activity.requestPermission(granted::addAll, Manifest.permission.CAMERA);
        TestSupport.waitUntil(() -> !granted.isEmpty());
        assertEquals(1, granted.size());
        assertEquals(Manifest.permission.CAMERA, granted.get(0));
    }

    @Test
    public void removeAllActivitiesFinishesWhatTheApplicationTracks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PolicyDialogActivity policy = Robolectric.buildActivity(PolicyDialogActivity.class).setup().get();
        assertFalse(login.isFinishing());
        MineApplication.getInstance().removeALLActivity_();
        assertTrue(login.isFinishing());
        assertTrue(policy.isFinishing());
    }
}
