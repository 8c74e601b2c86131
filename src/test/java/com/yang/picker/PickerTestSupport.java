package com.yang.picker;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Hosts the pickers and works their wheels as a finger would (five rows, the current one in the middle). */
final class PickerTestSupport {

    private PickerTestSupport() {
    }

    static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Runs the main looper on for ms milliseconds (the pickers update their days after 50 ms). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the row rowsFromCentre below (negative: above) the current one. */
    static void tapRow(View wheel, int rowsFromCentre) {
        idle(20);
        float row = wheel.getHeight() / 5f;
        float y = row * (2 + rowsFromCentre) + row / 2;
        touch(wheel, MotionEvent.ACTION_DOWN, y, 0);
        touch(wheel, MotionEvent.ACTION_UP, y, 50);
        idle(100);
    }

    /** Drags the wheel up by rows rows, slowly (no fling). */
    static void dragUp(View wheel, int rows) {
        idle(20);
        float from = wheel.getHeight() / 2f;
        float to = from - rows * wheel.getHeight() / 5f;
        touch(wheel, MotionEvent.ACTION_DOWN, from, 0);
        touch(wheel, MotionEvent.ACTION_MOVE, (from + to) / 2, 400);
        touch(wheel, MotionEvent.ACTION_MOVE, to, 800);
        touch(wheel, MotionEvent.ACTION_UP, to, 1600);
        idle(100);
    }

    private static void touch(View view, int action, float y, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
