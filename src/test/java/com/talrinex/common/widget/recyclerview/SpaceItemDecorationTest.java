/*
 * Lays out five SelectAdapter rows in a vertical RecyclerView that carries two
 * SpaceItemDecorations, then reads each child's insets back from the layout manager. One
 * decoration puts 10 pixels on the left of positions 1 to 3. The other is built with only a start
 * of 3 and puts 7 pixels under position 3 and every row after it. The checks rely on
 * findViewByPosition finding all five rows in the 2000-pixel layout.
 */
package com.talrinex.common.widget.recyclerview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.imk.widget.dialog.SelectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** SpaceItemDecoration: the gap goes on the chosen side of items in start..end only. */
@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {

    @Test
    public void spaceOnChosenSideWithinInclusiveRange() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new SelectAdapter(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"))));
        rv.addItemDecoration(new SpaceItemDecoration(10, SpaceItemDecoration.SPACE_LEFT, 1, 3));
        rv.addItemDecoration(new SpaceItemDecoration(7, SpaceItemDecoration.SPACE_BOTTOM, 3));
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 2000);

        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // Expected insets by position: the end index 3 is included, and the three-argument form
        // has no end, so position 4 still gets the bottom gap.
        int[] left = {0, 10, 10, 10, 0};
        int[] bottom = {0, 0, 0, 7, 7};
        for (int i = 0; i < 5; i++) {
            View child = lm.findViewByPosition(i);
            assertEquals("left of " + i, left[i], lm.getLeftDecorationWidth(child));
            assertEquals("bottom of " + i, bottom[i], lm.getBottomDecorationHeight(child));
            assertEquals(0, lm.getTopDecorationHeight(child) + lm.getRightDecorationWidth(child));
        }
    }
}
