/*
 * Lists exams as cards, each with the exam name and a cover image that Glide loads with rounded
 * corners. Rows use the item_question layout, and the data comes from the list given to the
 * constructor.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ExambystageModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalbelor.qa.R;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter<ExambystageModel, BaseViewHolder> {
    public QuestionListAdapter(List<ExambystageModel> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        ExambystageModel model = getData().get(position);
        holder.setText(R.id.tv_course_name, model.getExamName());
        ImageView imageView = holder.itemView.findViewById(R.id.iv_course_cover);
        // FIT_XY stretches the cover to the view's bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The default image shows while loading and also replaces a cover that fails to load;
        // corners are rounded by 14 pixels.
        Glide.with(holder.itemView.getContext())
                .load(model.getExamImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(imageView);

    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_question;
    }
}
