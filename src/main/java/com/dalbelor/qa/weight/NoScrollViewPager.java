/*
 * ViewPager whose swipe paging stays off until setScroll(true). With isScroll false it never
 * intercepts touches meant for its pages and swallows the touches that reach it itself.
 */
package com.dalbelor.qa.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so a new pager does not page by swipe.
     */
    private boolean isScroll;

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true consumes the event, so ViewPager's drag handling never runs and the
            // gesture is not passed to the parent.
            return true;
        }
    }

    /**
     * 设置是否能左右滑动
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

}
