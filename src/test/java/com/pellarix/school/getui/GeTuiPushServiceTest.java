/*
 * Starts the push service under Robolectric, then runs two dispatcher tasks with opposite flags.
 * Each task posts to a Handler on the main looper, and the test checks the message code and UTF-8
 * payload each one delivered, in order.
 */
package com.pellarix.school.getui;

import android.os.Handler;
import android.os.Looper;

import com.igexin.push.core.e.PushDispatcher;
import com.igexin.push.core.e.PushDispatcherTask;
import com.pellarix.school.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GeTuiPushServiceTest {

    /** With the push service running, each task dispatches 50 (enabled) or 49 with its payload. */
    @Test
    public void tasksDispatchTheirCodeAndPayload() throws Exception {
        // Per the test's own comment, the service must already be created and started for the
        // tasks to dispatch.
        Robolectric.buildService(GeTuiPushService.class).create().startCommand(0, 1);
        List<String> got = new ArrayList<>();
        Handler target = new Handler(Looper.getMainLooper(),
                msg -> got.add(msg.what + ":" + new String((byte[]) msg.obj, StandardCharsets.UTF_8)));
        for (PushDispatcherTask task : Arrays.asList(new PushDispatcherTask(new PushDispatcher(), true, "开"),
                new PushDispatcherTask(new PushDispatcher(), false, "关"))) {
            task.target = target;
            task.execute();
        }
        // Posted messages run only when the main looper is idled, and they run in the order they
        // were posted.
        TestSupport.idle();
        assertEquals(Arrays.asList("50:开", "49:关"), got);
    }
}
