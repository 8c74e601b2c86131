/*
 * Checks the scan screen's album path. Clicking the picture button must start the picture selector
 * for a result, and the chosen file is handed back through TestSupport.returnPictures. png writes
 * a 240 by 240 white PNG, with or without a QR code drawn from ZXing's encoder. One test therefore
 * gets a decodable code and the screen finishes, while the other gets none and the screen stays.
 */
package com.pellarix.school.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.pellarix.school.R;
import com.pellarix.school.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppCaptureActivityTest {

    /** 相册 opens the picker; a chosen QR picture is decoded and the screen closes. */
    @Test
    public void albumPictureWithCodeClosesScreen() throws Exception {
        AppCaptureActivity activity = openPicker();
        TestSupport.returnPictures(activity, false, png(activity, "grade:1024"));
        assertTrue(activity.isFinishing());
    }

    /** A picture with no code ends in onAnalyzeFailed: the screen stays. */
    @Test
    public void albumPictureWithoutCodeKeepsScreen() throws Exception {
        AppCaptureActivity activity = openPicker();
        TestSupport.returnPictures(activity, false, png(activity, null));
        assertFalse(activity.isFinishing());
    }

    private static AppCaptureActivity openPicker() throws Exception {
        TestSupport.grantPermissions();
        AppCaptureActivity activity = Robolectric.setupActivity(AppCaptureActivity.class);
        activity.findViewById(R.id.picture).performClick();
        // The start is polled because it may not happen within the click itself. peek reads the
        // request without removing it.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        return activity;
    }

    /** A white picture holding the QR code of text, or nothing when text is null. */
    private static String png(AppCaptureActivity activity, String text) throws Exception {
        // The bitmap matches the matrix size, so each matrix cell maps to exactly one pixel. The
        // white fill is what remains when no code is drawn.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // The encoder scales the code, quiet zone included, to 240 by 240, so the matrix lines
            // up with the bitmap pixel for pixel.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // Every call writes the same scan.png, replacing any earlier one.
        File file = new File(activity.getCacheDir(), "scan.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
