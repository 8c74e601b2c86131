package com.pellarix.school.net;

import android.os.Looper;

import com.pellarix.school.net.api.ApiRequest;

import backend.BackendServer;
import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in in the test process and points the app at it; waits for answers
 * that come back on the main looper.
 */
public final class BackendTestSupport {
    private static BackendServer backend;

    private BackendTestSupport() {
    }

    /**
     * The stand-in on a free port, started once. ApiRequest reads school.api.base when it is
     * first loaded; if it was built earlier against another address, it is rebuilt.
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

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the backend's answer");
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
}
