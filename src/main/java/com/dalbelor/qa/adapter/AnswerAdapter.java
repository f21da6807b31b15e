/*
 * Renders a grid of numbered question cells, one per QuestionModel. A cell gets the answered style
 * when its question has a non-empty own answer, and the normal style otherwise. Each cell's square
 * size is recomputed on every bind from the screen width.
 */
package com.dalbelor.qa.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.QuestionModel;
import com.dalbelor.qa.R;

import java.util.List;

public class AnswerAdapter extends BaseAdapter<QuestionModel, BaseViewHolder> {

    public AnswerAdapter(List<QuestionModel> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        TextView tvAnswer = holder.itemView.findViewById(R.id.tvAnswer);
        // The side is screen width / 6 minus dp2px(8), and the left and right margins add back 2 ×
        // dp2px(4), so each cell takes about one sixth of the row; e.g. width 1080 with
        // dp2px(8)=24 and dp2px(4)=12 gives side 156 and footprint 180.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (ScreenUtils.getScreenWidth() / 6 - ScreenUtils.dp2px(8)), (ScreenUtils.getScreenWidth() / 6 - ScreenUtils.dp2px(8)));
        layoutParams.bottomMargin = ScreenUtils.dp2px(4);
        layoutParams.topMargin = ScreenUtils.dp2px(4);
        layoutParams.leftMargin = ScreenUtils.dp2px(4);
        layoutParams.rightMargin = ScreenUtils.dp2px(4);
        tvAnswer.setLayoutParams(layoutParams);
        // Labels count from 1, so position 0 shows "1".
        tvAnswer.setText((position + 1) + "");
        // Any non-empty answer counts as answered, while null and "" both get the normal style;
        // both branches set colour and background because recycled holders would otherwise keep
        // the previous cell's style.
        if (!TextUtils.isEmpty(getData().get(position).getMyAnswer())) {
            tvAnswer.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_2F54EB));
            tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_checked);
        } else {
            tvAnswer.setTextColor(holder.itemView.getResources().getColor(R.color.textMain));
            tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_normal);
        }
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_answer;
    }

}
