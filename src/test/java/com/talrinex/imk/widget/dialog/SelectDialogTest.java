/*
 * Shows a SelectDialog on a Robolectric activity the way callers do and checks the whole round
 * trip. The title and rows appear after the main looper idles. Tapping a row reports its position
 * and item to the listener and dismisses the dialog. A second show on the same dialog swaps in a
 * new list whose height stays capped.
 */
package com.talrinex.imk.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** SelectDialog with SelectAdapter and MaxHeightRecyclerView, as a caller shows it. */
@RunWith(RobolectricTestRunner.class)
public class SelectDialogTest {

    @Test
    public void showsTitleAndItems_tapReportsItemAndCloses_longListCapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectDialog<String> dialog = new SelectDialog<>(activity);
        List<Object> picked = new ArrayList<>();
        dialog.setOnItemViewClickListener((position, item) -> picked.addAll(Arrays.asList(position, item)));

        dialog.show("选择年级", Arrays.asList("一年级", "二年级"));
        // Idling the main looper runs the pending layout, so the RecyclerView has bound its view
        // holders before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择年级", ((TextView) dialog.findViewById(R.id.SelectDialog_tv_title)).getText().toString());
        RecyclerView rv = dialog.findViewById(R.id.SelectDialog_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("二年级", ((TextView) second.findViewById(R.id.tv)).getText().toString());

        second.performClick();
        assertEquals(Arrays.asList(1, "二年级"), picked);
        assertFalse(dialog.isShowing());

        // a new show replaces the items; a long list is capped by app:maxHeight="320dp"
        dialog.show("选择科目", Collections.nCopies(40, "数学"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, rv.getAdapter().getItemCount());

        // The cap is 320dp in pixels at the test display density. Measuring with an UNSPECIFIED
        // height lets 40 rows ask for more, so a result equal to the cap shows that the height is
        // clamped.
        int cap = Math.round(320 * activity.getResources().getDisplayMetrics().density);
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(cap, rv.getMeasuredHeight());
        assertTrue(dialog.isShowing());
    }
}
