/*
 * Lists course videos by name and marks the one at mCurrentPosition, which starts at 0, with a
 * playing icon and a highlighted background. A tap anywhere on a row reports the entry's video
 * path, name and position through ISelectValue. The highlight moves only when the owner calls
 * setPositionSelect, and getCurrentPosition reads it back.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SelectionModel;
import com.dalbelor.qa.R;

import java.util.List;

public class CourseSelectAdapter extends BaseAdapter<SelectionModel, BaseViewHolder> {

    ISelectValue mISelectValue;
    //当前position
    private int mCurrentPosition = 0;

    public CourseSelectAdapter(List<SelectionModel> list) {
        super(list);
    }

    /**
     * Any index is stored as given, and an out-of-range value highlights no row;
     * notifyDataSetChanged redraws every row so the previous highlight is cleared.
     */
    public void setPositionSelect(int position) {
        this.mCurrentPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns the last value passed to setPositionSelect, or 0 if it was never called.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        View view = holder.itemView.findViewById(R.id.rootView);
        TextView mNameTv = holder.itemView.findViewById(R.id.tv_name);
        ImageView ivPlaying = holder.itemView.findViewById(R.id.ivPlaying);
        TextView tvNotVip = holder.itemView.findViewById(R.id.tvNotVip);
        mNameTv.setText(getData().get(position).getSubjectVideoName());
        // Both branches set selection, icon visibility and background because a recycled holder
        // keeps whatever the last row set.
        if (mCurrentPosition == position) {
            //选中状态
            mNameTv.setSelected(true);
            ivPlaying.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.shape_round_course_bg);
        } else {
            //未选中状态
            mNameTv.setSelected(false);
            ivPlaying.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.shape_round_course_bg_normal);
        }
        // The not-VIP label is hidden on every row, whatever the data.
        tvNotVip.setVisibility(View.GONE);
        // The listener sits on the whole row, and a tap with no callback set does nothing; the
        // captured position is used to read getData() when the tap happens.
        view.setOnClickListener(view1 -> {
            if (mISelectValue != null) {
                mISelectValue.getSelectValue(getData().get(position).getVideoPath(),getData().get(position).getSubjectVideoName(), position);
            }
        });
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_course_select;
    }

    public interface ISelectValue {
        void getSelectValue(String videoPath,String name, int position);
    }
}
