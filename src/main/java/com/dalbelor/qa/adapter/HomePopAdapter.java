/*
 * Shows a list of plain strings as chips and highlights the one at mCurrentPosition, which starts
 * at 0. A tap reports the string and its index through ISelectValue. The highlight moves only when
 * the owner calls setPositionSelect, so the callback usually ends in that call.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.dalbelor.qa.R;

import java.util.List;

public class HomePopAdapter extends BaseAdapter<String, BaseViewHolder> {

    /**
     * Must be set through setISelectValue before any chip is tapped, as the listener calls it
     * directly.
     */
    ISelectValue mISelectValue;
    //当前position
    private int mCurrentPosition = 0;

    public HomePopAdapter(List<String> list) {
        super(list);
    }

    /**
     * notifyDataSetChanged rebinds every chip, so the previous highlight is cleared; an
     * out-of-range index leaves no chip highlighted.
     */
    public void setPositionSelect(int position) {
        this.mCurrentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        TextView mNameTv = holder.itemView.findViewById(R.id.tv_name);
        mNameTv.setText(getData().get(position));
        // Both branches set selection and background because recycled chips keep whatever state
        // the last bind gave them.
        if (mCurrentPosition == position) {
            //选中状态
            mNameTv.setSelected(true);
            mNameTv.setBackgroundResource(R.drawable.shape_subject_pressed);
        } else {
            //未选中状态
            mNameTv.setSelected(false);
            mNameTv.setBackgroundResource(R.drawable.shape_subject_normal);
        }
        // The position is captured at bind time, and the string is read from getData() again when
        // the tap happens.
        mNameTv.setOnClickListener(view -> {
            mISelectValue.getSelectValue(getData().get(position), position);
        });
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_subject_pop;
    }

    public interface ISelectValue {
        void getSelectValue(String value, int position);
    }
}
