/*
 * Stand-in for the GeTui push SDK's PushService (com.igexin.sdk), which no registry serves. The push
 * server is not rebuilt: the service only starts the in-process push core (PushDispatcher).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.push.core.e.PushDispatcher;

public class PushService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        PushDispatcher.ensureInitialized();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
