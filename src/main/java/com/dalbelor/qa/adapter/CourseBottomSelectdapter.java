/*
 * Lists video entries by name and highlights exactly the one at mCurrentPosition, which starts at
 * 0, the first entry. The owner moves the highlight with setPositionSelect and learns of taps
 * through ISelectValue, which receives the entry's video address, name and position. A tap does
 * not move the highlight by itself.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.VideoInfoVoListBean;
import com.dalbelor.qa.R;

import java.util.List;

public class CourseBottomSelectdapter extends BaseAdapter<VideoInfoVoListBean, BaseViewHolder> {

    /**
     * Must be set through setISelectValue before any name is tapped, as the click handler calls it
     * directly.
     */
    ISelectValue mISelectValue;
    //当前position
    private int mCurrentPosition = 0;

    public CourseBottomSelectdapter(List<VideoInfoVoListBean> list) {
        super(list);
    }

    /**
     * Stores the index as given, so a value outside the list highlights nothing;
     * notifyDataSetChanged rebinds all rows so both the old and new highlight update.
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
        View vRootView = holder.itemView.findViewById(R.id.rootView);
        ImageView ivNotVipLook = holder.itemView.findViewById(R.id.ivNotVipLook);
        mNameTv.setText(getData().get(position).getSubjectVideoName());
        if (mCurrentPosition == position) {
            //选中状态
            mNameTv.setSelected(true);
            vRootView.setBackgroundResource(R.drawable.shape_bottom_selection_pressed);
        } else {
            //未选中状态
            mNameTv.setSelected(false);
            vRootView.setBackgroundResource(R.drawable.shape_bottom_selection_normal);
        }
        // The not-VIP marker is hidden on every row, whatever the data.
        ivNotVipLook.setVisibility(View.GONE);
        // Only the name text is clickable; the lambda keeps this bind's position and reads
        // getData() again at tap time.
        mNameTv.setOnClickListener(view -> {
            mISelectValue.getSelectValue(getData().get(position).getSubjectVideoAddress(), getData().get(position).getSubjectVideoName(), position);
        });
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_course_bottom_select;
    }

    public interface ISelectValue {
        void getSelectValue(String videoPath,String name, int position);
    }
}
