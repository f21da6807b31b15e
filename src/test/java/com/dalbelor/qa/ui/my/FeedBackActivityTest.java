package com.dalbelor.qa.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalbelor.qa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback: blank input keeps the page with its message, any text closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void blankShowsMessageTextCloses() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.edtContent);

        content.setText("  ");
        activity.findViewById(R.id.commit).performClick();
        assertEquals("请输入反馈信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        content.setText("第三题答案有误");
        activity.findViewById(R.id.commit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", content.getText().toString());
    }
}
