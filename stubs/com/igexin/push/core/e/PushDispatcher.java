/*
 * Stand-in for the GeTui push SDK's dispatcher (com.igexin.push.core.e), which no registry serves.
 * The push server is not rebuilt: a dispatch is delivered in-process to the task's target handler as
 * a Message (what = the code, obj = the payload).
 */
package com.igexin.push.core.e;

import android.os.Handler;
import android.os.Message;

import java.nio.charset.StandardCharsets;

public class PushDispatcher {

    private static volatile boolean initialized;

    public static synchronized void ensureInitialized() {
        initialized = true;
    }

    /**
     * Throws IllegalStateException while the push core is not initialised.
     */
    public static void dispatch(Handler target, int code, byte[] payload) {
        if (!initialized) {
            throw new IllegalStateException("push core not initialized");
        }
        Message.obtain(target, code, payload).sendToTarget();
    }

    public static byte[] toPayload(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }
}
