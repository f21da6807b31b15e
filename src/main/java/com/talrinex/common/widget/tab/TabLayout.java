package com.talrinex.common.widget.tab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Material TabLayout whose selected-tab indicator can be drawn at a fixed width, centred under
 * the tab.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the selected-tab indicator px wide; it keeps the current indicator's height and the
     * TabLayout's indicator colour.
     */
    public void setIndicatorWidth(int px) {
        FixedWidthIndicator indicator = new FixedWidthIndicator(px);
        // setSize fixes the intrinsic size. The height comes from the current indicator, so only
        // the width changes.
        indicator.setSize(px, getTabSelectedIndicator().getIntrinsicHeight());
        setSelectedTabIndicator(indicator);
    }

    /**
     * The TabLayout sets the indicator's bounds to the tab's span; this keeps only px of it,
     * around the span's centre.
     */
    private static class FixedWidthIndicator extends GradientDrawable {

        private final int mWidth;

        FixedWidthIndicator(int width) {
            mWidth = width;
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // Centres mWidth on the tab's span: left 100, right 300, width 40 gives 180..220.
            // Integer division drops a half pixel.
            int start = (left + right - mWidth) / 2;
            super.setBounds(start, top, start + mWidth, bottom);
        }
    }
}
