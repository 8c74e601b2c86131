package com.pellarix.school;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.pellarix.school.net.UserUseCase;
import com.pellarix.school.net.api.ApiRequest;
import com.pellarix.school.utils.PreferencesUtils;
import com.pellarix.school.wxapi.LoginAPI;
import com.pellarix.school.wxapi.beans.UserInfo;
import com.pellarix.school.wxapi.beans.LoginUserBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import io.reactivex.Observable;
import retrofit2.Response;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What several tests need: granted permissions, the backend stand-in and waits for its answers,
 * the picker's answer, a run of the main looper, and small look-ups on views and started screens.
 */
public final class TestSupport {
    private static BackendServer backend;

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

    /**
     * The backend stand-in, started once per JVM on a free localhost port, the app pointed at it.
     * ApiRequest reads school.api.base when it is first loaded; if it was built earlier against
     * another address, it is rebuilt.
     */
    public static BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty("school.api.base", backend.baseUrl());
        if (!backend.baseUrl().equals(ApiRequest.BASE_API)) {
            ApiRequest.BASE_API = backend.baseUrl();
            UserUseCase.loginApi = ApiRequest.BASE_API + "sch/login/in";
            setStatic(ApiRequest.class, "mInstance", null);
            setStatic(ApiRequest.class, "mService", null);
        }
        return backend;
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
        await(UserUseCase.getLoginCode(mobile));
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

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Waits until the answer is shown, then lets a refresh layout end its animation before the next pull. */
    public static void await(Callable<Boolean> done) throws Exception {
        waitUntil(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The first item the observable delivers, or the error it ends with, thrown. */
    public static <T> T await(Observable<T> observable) throws Exception {
        final List<T> values = new ArrayList<>();
        final Throwable[] error = new Throwable[1];
        final boolean[] done = new boolean[1];
        observable.subscribe(values::add, e -> {
            error[0] = e;
            done[0] = true;
        }, () -> done[0] = true);
        waitUntil(() -> done[0]);
        if (error[0] instanceof Exception) {
            throw (Exception) error[0];
        }
        if (error[0] != null) {
            throw (Error) error[0];
        }
        return values.get(0);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
    }

    /** Writes a small PNG into the cache dir and returns its path. */
    public static String picture(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static View cell(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent of the next activity started from this one (there must be one). */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The class name of the next activity started from this one, or null. */
    public static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
