/*
 * Robolectric tests of three base behaviours: the permission request, the rationale dialog, and
 * the application finishing the screens it tracks. Each test builds a LoginActivity through its
 * full setup. The permission test grants permissions first and then polls the main looper for the
 * callback. The rationale test clicks the dialog's buttons directly, with a hand-made
 * RequestExecutor that records which of its two methods ran.
 */
package com.pellarix.school.base;

import android.Manifest;

import com.pellarix.school.R;
import com.pellarix.school.TestSupport;
import com.pellarix.school.app.MineApplication;
import com.pellarix.school.register.LoginActivity;
import com.pellarix.school.register.PolicyDialogActivity;
import com.pellarix.school.utils.RuntimeRationale;
import com.yanzhenjie.permission.RequestExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void requestPermissionRunsItsActionOnceGranted() throws Exception {
        // Granted up front, so the request below can go through without a prompt; CAMERA is among
        // the permissions TestSupport grants.
        TestSupport.grantPermissions();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final List<String> granted = new ArrayList<>();
        activity.requestPermission(granted::addAll, Manifest.permission.CAMERA);
        // The action need not run before requestPermission returns, so the test runs the looper in
        // 20 ms steps, for up to about ten seconds, until the list fills.
        TestSupport.waitUntil(() -> !granted.isEmpty());
        // Exactly one entry means the action ran once, with only the permission that was asked
        // for.
        assertEquals(1, granted.size());
        assertEquals(Manifest.permission.CAMERA, granted.get(0));
    }

    /** After a denial the rationale's confirm asks again; closing it otherwise ends the request. */
    @Test
    public void theRationaleAsksAgainOrEndsTheRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Records calls in order, so the final assertion proves that confirm led to execute and
        // cancel led to cancel, each exactly once.
        RequestExecutor executor = new RequestExecutor() {
            public void execute() { calls.add("execute"); }
            public void cancel() { calls.add("cancel"); }
        };
        new RuntimeRationale().showRationale(activity, Collections.singletonList(Manifest.permission.CAMERA), executor);
        // A fresh rationale is shown before each click, so each click lands on the latest dialog
        // through its nickname_confirm or nickname_cancel id.
        ShadowDialog.getLatestDialog().findViewById(R.id.nickname_confirm).performClick();
        new RuntimeRationale().showRationale(activity, Collections.singletonList(Manifest.permission.CAMERA), executor);
        ShadowDialog.getLatestDialog().findViewById(R.id.nickname_cancel).performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList("execute", "cancel"), calls);
    }

    @Test
    public void removeAllActivitiesFinishesWhatTheApplicationTracks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PolicyDialogActivity policy = Robolectric.buildActivity(PolicyDialogActivity.class).setup().get();
        assertFalse(login.isFinishing());
        // Both screens were set up before this call. The test passes only if both are in the
        // application's list, because isFinishing turns true once finish has been called.
        MineApplication.getInstance().removeALLActivity_();
        assertTrue(login.isFinishing());
        assertTrue(policy.isFinishing());
    }
}
