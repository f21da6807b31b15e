package com.dalbelor.qa.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Screen measures of an activity.
 */
public class DeviceUtil {

    /**
     * Height of the activity's content area (android.R.id.content); before that view is laid out,
     * the height of the window's visible display frame.
     */
    public static int getContentHeight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // getHeight() is 0 until the first layout pass, e.g. during onCreate, which is why the
        // frame is the fallback.
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }
}
