/*
 * Shows search results as cards with the course name and a cover that Glide loads with corners
 * rounded by 14 pixels. Rows use the item_home_curse layout.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SearchResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalbelor.qa.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter<SearchResultBean, BaseViewHolder> {
    public SearchAdapter(List<SearchResultBean> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.setText(R.id.tv_course_name,getData().get(position).getCourseName());
        ImageView course_cover = holder.itemView.findViewById(R.id.iv_course_cover);
        // No placeholder or error image is set, so a failed load leaves whatever the recycled view
        // last held or nothing.
        Glide.with(holder.itemView.getContext())
                .load(getData().get(position).getCourseImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .into(course_cover);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_home_curse;
    }
}
