package com.pellarix.school;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pellarix.school.net.BackendTestSupport;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;
import com.pellarix.school.wxapi.beans.LoginUserBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;
import retrofit2.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * What several tests need: granted permissions, the picker's answer, a run of the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Grants the runtime permissions the app asks for, as a user tapping allow would. */
    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.CHANGE_WIFI_STATE,
                android.Manifest.permission.INTERNET);
    }

    /** The backend stand-in, started once per JVM on a free localhost port, the app pointed at it. */
    public static BackendServer backend() throws Exception {
        return BackendTestSupport.backend();
    }

    /** Signs in the seed school head (13800000001) through the stand-in. */
    public static UserInfo signIn() throws Exception {
        return signIn("13800000001");
    }

    /**
     * Signs in through the stand-in with the code it sends, and saves the user with the
     * Authorization token as PhoneNumberLoginActivity does.
     */
    public static UserInfo signIn(String mobile) throws Exception {
        BackendServer server = backend();
        BackendTestSupport.await(UserUseCase.getLoginCode(mobile));
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", server.lastCode(mobile));
        Response<LoginUserBean> response = UserUseCase.userApi().mobileLoginNew(UserUseCase.loginApi, map).blockingFirst();
        UserInfo user = response.body().data;
        user.token = response.headers().get("Authorization");
        PreferencesUtils.get().putObject("UserInfo", user);
        LoginAPI.get().setUserInfo(user);
        return user;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the picker the activity started last with these files, as PictureSelector returns
     * them: each path is the compressed and, when cut is true, the cropped file.
     */
    public static void returnPictures(Activity activity, boolean cut, String... paths) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // AndPermission grants on a worker thread, so the picker opens a moment after the tap.
        ShadowActivity.IntentForResult request = null;
        for (int i = 0; i < 250 && request == null; i++) {
            idle();
            request = shadow.getNextStartedActivityForResult();
            if (request == null) {
                Thread.sleep(20);
            }
        }
        if (request == null) {
            throw new AssertionError("no picker was started");
        }
        List<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            media.setCompressed(true);
            if (cut) {
                media.setCutPath(path);
                media.setCut(true);
            }
            result.add(media);
        }
        Intent data = PictureSelector.putIntentResult(result);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
        // PictureSelector ignores a request within 800 ms of the last one: let the next pick in.
        BackendTestSupport.setStatic(DoubleUtils.class, "lastClickTime", 0L);
    }
}
