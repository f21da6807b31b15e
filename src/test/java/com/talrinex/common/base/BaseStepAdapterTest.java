/*
 * Binds a two-item BaseStepAdapter inside a laid-out RecyclerView and records the order of holder
 * callbacks. The anonymous adapter inflates one item layout for every view type. Each holder it
 * makes only appends to the shared steps list: "reset" from resetView, and the position joined
 * with the item from fillData. Measuring and laying out at 300 by 1000 pixels is what makes
 * RecyclerView create and bind the rows.
 */
package com.talrinex.common.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseStepAdapter resets each holder before it fills it with its item. */
@RunWith(RobolectricTestRunner.class)
public class BaseStepAdapterTest {

    @Test
    public void resetsBeforeFilling() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> steps = new ArrayList<>();
        BaseStepAdapter<String> adapter = new BaseStepAdapter<String>(Arrays.asList("a", "b")) {
            @Override
            protected int getItemViewLayoutResId(int viewType) {
                return R.layout.recycler_item_select;
            }

            @Override
            protected BaseStepViewHolder<String> getViewHolder(int viewType, View view) {
                return new BaseStepViewHolder<String>(view) {
                    @Override
                    public void resetView() {
                        steps.add("reset");
                    }

                    @Override
                    public void fillData(int position, String data) {
                        steps.add(position + data);
                    }
                };
            }
        };
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 1000);

        // Each position appears once and in order, so every holder is bound once, with resetView
        // first; "0a" is position 0 joined with item "a".
        assertEquals(Arrays.asList("reset", "0a", "reset", "1b"), steps);
    }
}
