/*
 * Draws a divider after each visible child of a RecyclerView laid out by a LinearLayoutManager,
 * and reserves room for it. The constructors pick what is drawn: the theme's listDivider drawable,
 * a drawable resource, or a solid colour filled with mPaint. getItemOffsets adds mDividerHeight
 * below every item in both orientations. onDraw paints either a line under each child or a line to
 * the right of it.
 */
package com.dalbelor.qa.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration{
    private Paint mPaint;
    private Drawable mDivider;
    /**
     * Thickness in pixels, used both for the reserved offset and for the drawn line; it stays 2
     * unless a constructor sets it.
     */
    private int mDividerHeight=2;
    private int mOrientation;
    private static final int[] ATTRS={android.R.attr.listDivider};


    public RecycleViewDivider(Context context, int mOrientation) {
        // Only VERTICAL or HORIZONTAL is accepted; any other value throws with a message asking
        // for a correct argument.
        if(mOrientation!=LinearLayoutManager.VERTICAL&&mOrientation!=LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.mOrientation = mOrientation;
        // Reads android:listDivider from the context's theme; the TypedArray is recycled right
        // after the drawable is taken.
        final TypedArray ta=context.obtainStyledAttributes(ATTRS);
        this.mDivider=ta.getDrawable(0);
        ta.recycle();
    }

    public RecycleViewDivider(Context context, int mOrientation, int resId) {
        this(context, mOrientation);
        mDivider = ContextCompat.getDrawable(context, resId);
        // A negative intrinsic height, as for drawables with no fixed size, keeps the default
        // thickness of 2.
        if (mDivider.getIntrinsicHeight() >= 0) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
    }

    public RecycleViewDivider(Context context, int mOrientation, int dividerHeight, int dividerColor) {
        this(context, mOrientation);
        // Drops the theme drawable so only mPaint draws; dividerColor is a colour resource id
        // resolved through ContextCompat.
        mDivider = null;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
        mPaint.setStyle(Paint.Style.FILL);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list stacks items top to bottom, so its dividers are horizontal lines, and a
        // horizontal list gets vertical ones.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child whose bottom is 300, with a bottomMargin of 8 and the default
            // height of 2, gets a line from y=308 to y=310 that spans the parent's width inside
            // its padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same scheme turned sideways: the line starts past the child's right edge plus
            // its margin and spans the parent's height inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
