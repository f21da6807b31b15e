/*
 * Robolectric tests of the list decorations. laidOut() builds a RecyclerView with four items at a
 * fixed 400 by 2000 size, so every child is measured and laid out and its decoration offsets are
 * in place. offsets() reads those offsets for one item. gapColour() draws the list into a bitmap
 * and samples the pixel just below the first row. The divider test runs the same checks over both
 * RecycleViewDivider classes and their three constructors.
 */
package com.dalbelor.qa.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.R;
import com.talrinex.imk.widget.dialog.SelectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** RecyclerGridDecoration's two columns and the offsets and painted gaps of both RecycleViewDivider classes. */
@RunWith(RobolectricTestRunner.class)
public class DecorationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private RecyclerView laidOut(RecyclerView.LayoutManager lm, RecyclerView.ItemDecoration decoration) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(lm);
        // Four items make two full rows in the two-column grid.
        rv.setAdapter(new SelectAdapter(new ArrayList<>(Arrays.asList("a", "b", "c", "d"))));
        rv.addItemDecoration(decoration);
        // An exact measure and layout are needed because the view is never attached to a window;
        // otherwise no child would exist for findViewByPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 2000);
        return rv;
    }

    /** The colour painted just under the first row of a vertical list with that divider. */
    private int gapColour(RecyclerView.ItemDecoration divider) {
        RecyclerView rv = laidOut(new LinearLayoutManager(context), divider);
        Bitmap shot = Bitmap.createBitmap(400, 2000, Bitmap.Config.ARGB_8888);
        rv.draw(new Canvas(shot));
        // A fresh ARGB_8888 bitmap starts fully transparent, so a pixel at x 200, one below the
        // first row's bottom, has non-zero alpha only if the divider painted the gap.
        return shot.getPixel(200, rv.getLayoutManager().findViewByPosition(0).getBottom() + 1);
    }

    private static Rect offsets(RecyclerView rv, int position) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        View child = lm.findViewByPosition(position);
        // The Rect holds the decoration sizes on each side, not coordinates.
        return new Rect(lm.getLeftDecorationWidth(child), lm.getTopDecorationHeight(child),
                lm.getRightDecorationWidth(child), lm.getBottomDecorationHeight(child));
    }

    @Test
    public void gridLeftColumnFullLeftHalfRight_rightColumnHalfLeftFullRight() {
        RecyclerView rv = laidOut(new GridLayoutManager(context, 2), new RecyclerGridDecoration(20));
        for (int i = 0; i < 4; i++) {
            // With a spacing of 20, the left column gets the full 20 on its left and half, 10, on
            // its right; the right column is mirrored. Every item has 20 on top and 0 below, so
            // both columns share 20 between them.
            Rect expected = i % 2 == 0 ? new Rect(20, 20, 10, 0) : new Rect(10, 20, 20, 0);
            assertEquals("item " + i, expected, offsets(rv, i));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dividersReserveAndPaintTheirHeightBelowEachItem() {
        // When a drawable is given, the expected gap is that drawable's own height.
        int png = ContextCompat.getDrawable(context, R.mipmap.img_default).getIntrinsicHeight();
        RecyclerView.ItemDecoration[][] dividers = {
                {new RecycleViewDivider(context, LinearLayoutManager.VERTICAL),
                        new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, R.mipmap.img_default),
                        new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 5, R.color.color_FE7A38)},
                {new com.dalbelor.qa.util.RecycleViewDivider(context, LinearLayoutManager.VERTICAL),
                        new com.dalbelor.qa.util.RecycleViewDivider(context, LinearLayoutManager.VERTICAL, R.mipmap.img_default),
                        new com.dalbelor.qa.util.RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 5, R.color.color_FE7A38)}};
        for (RecyclerView.ItemDecoration[] kind : dividers) {
            // The expected heights are 2 for the default, the drawable's height, and the explicit
            // 5.
            int[] heights = {2, png, 5};
            for (int k = 0; k < 3; k++) {
                String which = kind[k].getClass().getName() + " #" + k;
                // Item 1 is checked, and only its bottom offset should be non-zero.
                assertEquals(which, new Rect(0, 0, 0, heights[k]), offsets(laidOut(new LinearLayoutManager(context), kind[k]), 1));
                assertNotEquals(which, 0, Color.alpha(gapColour(kind[k])));
            }
        }
        // the colour resource is the paint's colour
        assertEquals(context.getColor(R.color.color_FE7A38), gapColour(dividers[0][2]));
        assertEquals(context.getColor(R.color.color_FE7A38), gapColour(dividers[1][2]));
        // An orientation of 5 is neither LinearLayoutManager.VERTICAL (1) nor HORIZONTAL (0), so
        // both constructors must reject it.
        assertThrows(IllegalArgumentException.class, () -> new RecycleViewDivider(context, 5));
        assertThrows(IllegalArgumentException.class, () -> new com.dalbelor.qa.util.RecycleViewDivider(context, 5));
    }
}
