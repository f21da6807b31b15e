/*
 * Binds each ClassRoomModel to a course card showing its name and a cover loaded by Glide with
 * rounded corners, using a default image while the cover loads and when the load fails.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassRoomModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalbelor.qa.R;

import java.util.List;

public class HomeCourseAdapter extends BaseAdapter<ClassRoomModel, BaseViewHolder> {
    public HomeCourseAdapter(List<ClassRoomModel> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        ClassRoomModel data = getData().get(position);
        holder.setText(R.id.tv_course_name, data.getCourseName());
        ImageView ivCourseCover = holder.itemView.findViewById(R.id.iv_course_cover);
        String coverUrl = data.getCourseImg();
        // Glide cancels any earlier request into the same ImageView, so a recycled card does not
        // end up with the previous course's cover; the corner radius of 14 is in pixels and is not
        // scaled by density.
        Glide.with(holder.itemView.getContext()).load(coverUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(ivCourseCover);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_home_curse;
    }
}
