/*
 * Spaces a two-column RecyclerView grid, choosing each item's side gaps by whether its adapter
 * position is even or odd.
 */
package com.dalbelor.qa.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerGridDecoration extends RecyclerView.ItemDecoration {
    private int space = 0;
    private int pos;

    public RecyclerGridDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //每一项都设置顶部间隔
        outRect.top = space;
        pos = parent.getChildAdapterPosition(view);
        //左列：左侧整间隔，右侧半间隔
        if (pos % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        }
        if (pos % 2 == 1) {
            //右列：左侧半间隔，右侧整间隔
            outRect.left = space / 2;
            outRect.right = space;
        }
    }
}
