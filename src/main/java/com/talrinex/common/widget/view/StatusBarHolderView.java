package com.talrinex.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrinex.common.util.Ll;
import com.talrinex.common.util.ScreenUtils;

/**
 * Placeholder view whose height is forced to the system status bar height.
 */
public class StatusBarHolderView extends View {
    public static final String TAG = "StatusBarHolderView";

    private int mStatusBarHeight;

    public StatusBarHolderView(Context context) {
        this(context, null);
    }

    public StatusBarHolderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The height is read once at construction and then reused on every layout.
        mStatusBarHeight = ScreenUtils.getStatusBarHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Ll.i(TAG, "onLayout()");

        // Setting the layout params height here only takes effect on a later layout pass, which is
        // requested; the check avoids rewriting it when it already matches.
        if (getLayoutParams().height != mStatusBarHeight) {
            getLayoutParams().height = mStatusBarHeight;
            requestLayout();
        }
    }
}
