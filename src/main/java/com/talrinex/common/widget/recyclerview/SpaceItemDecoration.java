/*
 * Adds a fixed gap on one side of RecyclerView items and, when a colour has been set, paints that
 * gap. getItemOffsets reserves spaceThick pixels on the side chosen by spacePosition, and onDraw
 * fills the same strip beside each visible child. Both are limited to adapter positions from start
 * to end inclusive. UNSPECIFIED (-1) in start or end drops that bound, and in color turns painting
 * off. The setters return this so options can be chained.
 */
package com.talrinex.common.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int UNSPECIFIED = -1;

    public static final int SPACE_TOP = 0,
            SPACE_BOTTOM = 1,
            SPACE_LEFT = 2,
            SPACE_RIGHT = 3;

    // 尺寸
    private int spaceThick;
    // 位置
    private int spacePosition;

    // 起始
    private int start;
    // 结束
    private int end = UNSPECIFIED;
    // 背景颜色
    private int color = UNSPECIFIED;

    /**
     * start and end are inclusive adapter positions; the shorter constructors pass UNSPECIFIED for
     * whichever bound they omit.
     */
    public SpaceItemDecoration(int spaceThick, int spacePosition, int start, int end) {
        this.spaceThick = spaceThick;
        this.spacePosition = spacePosition;
        this.start = start;
        this.end = end;
    }

    public SpaceItemDecoration(int spaceThick, int spacePosition) {
        this(spaceThick, spacePosition, UNSPECIFIED);
    }

    public SpaceItemDecoration(int spaceThick, int spacePosition, int start) {
        this(spaceThick, spacePosition, start, UNSPECIFIED);
    }

    public SpaceItemDecoration setSpaceThick(int spaceThick) {
        this.spaceThick = spaceThick;
        return this;
    }

    public SpaceItemDecoration setSpacePosition(int spacePosition) {
        this.spacePosition = spacePosition;
        return this;
    }

    public SpaceItemDecoration setStart(int start) {
        this.start = start;
        return this;
    }

    public SpaceItemDecoration setEnd(int end) {
        this.end = end;
        return this;
    }

    public SpaceItemDecoration setColor(int color) {
        this.color = color;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // With start 1 and end 3, item 0 and items 4 onward keep their offsets unchanged, and only
        // items 1 to 3 get the gap.
        if (start != UNSPECIFIED && childAdapterPosition < start) {
            return;
        }
        if (end != UNSPECIFIED && childAdapterPosition > end) {
            return;
        }

        // Only one side of outRect is set; a spacePosition other than the four constants leaves it
        // untouched.
        if (spacePosition == SPACE_TOP) {
            outRect.top = spaceThick;
        } else if (spacePosition == SPACE_BOTTOM) {
            outRect.bottom = spaceThick;
        } else if (spacePosition == SPACE_LEFT) {
            outRect.left = spaceThick;
        } else if (spacePosition == SPACE_RIGHT) {
            outRect.right = spaceThick;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        if (color != UNSPECIFIED) {
            // A new Paint is made on each draw pass; item decoration onDraw runs before the
            // children are drawn, so the strip sits beneath them.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childView = parent.getChildAt(i);
                // start/end refer to adapter positions, as in getItemOffsets
                int position = parent.getChildAdapterPosition(childView);
                if (start == UNSPECIFIED || position >= start) {
                    if (end == UNSPECIFIED || position <= end) {
                        if (childView.getVisibility() == View.VISIBLE) {
                            int left = childView.getLeft();
                            int top = childView.getTop();
                            int right = childView.getRight();
                            int bottom = childView.getBottom();
                            // The rect starts as the child's layout bounds, ignoring any
                            // translation, and is moved just outside the chosen edge: for
                            // SPACE_BOTTOM with bottom 300 and spaceThick 20 it becomes top 300,
                            // bottom 320, the gap getItemOffsets reserved.
                            Rect rect = new Rect(left, top, right, bottom);
                            if (spacePosition == SPACE_TOP) {
                                rect.bottom = rect.top;
                                rect.top -= spaceThick;
                            } else if (spacePosition == SPACE_BOTTOM) {
                                rect.top = rect.bottom;
                                rect.bottom += spaceThick;
                            } else if (spacePosition == SPACE_LEFT) {
                                rect.right = rect.left;
                                rect.left -= spaceThick;
                            } else if (spacePosition == SPACE_RIGHT) {
                                rect.left = rect.right;
                                rect.right += spaceThick;
                            }
                            canvas.drawRect(rect, paint);
                        }
                    }
                }

            }
        }
    }
}
