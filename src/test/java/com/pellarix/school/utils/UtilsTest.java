package com.pellarix.school.utils;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;

/** Helpers that no screen calls yet: the short MD5 and the line count of a text view. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void md5KeepsItsLeadingZero() {
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Util.md5HashCode(new ByteArrayInputStream("a".getBytes())));
    }

    @Test
    public void aHeightLimitInPixelsCountsTheRealLines() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("第一行\n第二行");
        view.setMaxHeight(400); // the line limit is then -1
        assertEquals(2, TextViewLinesUtil.getTextViewLines(view, 300));
    }
}
