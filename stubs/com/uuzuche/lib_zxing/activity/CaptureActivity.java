/*
 * Stand-in for lib_zxing's CaptureActivity (com.uuzuche.lib_zxing.activity), which no registry
 * serves. The camera preview is a device, so the layout holds a plain view in its place beside the
 * album button (id picture); a scanned text, from the camera or a decoded picture, goes through
 * handleCodeResult.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.uuzuche.lib_zxing.R;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_zxing_capture);
    }

    /**
     * A scanned text reads "type:numberCode" (for example "grade:1024"); a text without ':' is all
     * type with an empty number code. source is the whole text.
     */
    public void handleCodeResult(String result) {
        int colon = result.indexOf(':');
        String type = colon < 0 ? result : result.substring(0, colon);
        String numberCode = colon < 0 ? "" : result.substring(colon + 1);
        onResultCall(type, numberCode, result);
    }

    public void onResultCall(String type, String numberCode, String source) {
        finish();
    }
}
