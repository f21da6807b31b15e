/*
 * One FeedBackActivity is walked through a blank submission and then a real one, so the second
 * step runs on the page the first left open.
 */
package com.dalbelor.qa.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import com.dalbelor.qa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback: a multi-line text field; blank input keeps the page with its message, any text closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void blankShowsMessageTextCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.edtContent);
        // the keyboard is asked for multi-line text
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, content.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_TEXT_FLAG_MULTI_LINE));

        // Whitespace alone counts as blank.
        content.setText("  ");
        activity.findViewById(R.id.commit).performClick();
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        content.setText("第三题答案有误");
        activity.findViewById(R.id.commit).performClick();
        assertTrue(activity.isFinishing());
        // The field is emptied as the page closes.
        assertEquals("", content.getText().toString());
    }
}
