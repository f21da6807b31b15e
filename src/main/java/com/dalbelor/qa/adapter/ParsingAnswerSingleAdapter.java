/*
 * Shows the options of an answered single-choice question for review, marking the right option and
 * the user's wrong pick. The constructor takes the right answer and the user's answer both as a
 * letter and as option content. onBindBaseViewHolder compares them with each row's letter from
 * mNums and its content to choose the true icon, the false icon with error styling, or a plain
 * letter.
 */
package com.dalbelor.qa.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ExamOptionsListBean;
import com.dalbelor.qa.R;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * @desc: 解析单选适配器
 **/

public class ParsingAnswerSingleAdapter extends BaseAdapter<ExamOptionsListBean, BaseViewHolder> {

    /**
     * Row letters by position; a question with more than fourteen options would index past this
     * array.
     */
    private String[] mNums = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};

    /**
     * These three strings are compared with equals and no null check, so the constructor arguments
     * must not be null.
     */
    private String mAnswer = "";
    private String mMyAnswer = "";
    private String mMyOptionContent = "";

    public ParsingAnswerSingleAdapter(List<ExamOptionsListBean> list,String Answer,String myAnswer,String myOptionContent) {
        super(list);
        mAnswer=Answer;
        mMyAnswer=myAnswer;
        mMyOptionContent = myOptionContent;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, int position) {
        ExamOptionsListBean item = getData().get(position);
        if (item != null) {
            TextView tvNum = holder.itemView.findViewById(R.id.tv_num);
            View llRoot = holder.itemView.findViewById(R.id.llRoot);
            TextView tvContent = holder.itemView.findViewById(R.id.tv_content);
            RichText.from(item.getExamOptionContent()).singleLoad(false)
                    .into(tvContent);
            // Right pick: the user's letter equals the answer and this row carries it, or the
            // user's content equals both the answer and this row's content. Example: answer B and
            // my answer B give the true icon on row B only.
            if((mMyAnswer.equals(mAnswer) && mNums[position].equals(mAnswer))||(!TextUtils.isEmpty(mMyOptionContent) && mMyOptionContent.equals(item.getExamOptionContent()) && mAnswer.equals(item.getExamOptionContent()))){
                tvNum.setBackgroundResource(R.mipmap.icon_parsing_true);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                tvContent.setSelected(false);
            }else{
                // Wrong pick: this row holds the user's letter or content, and that differs from
                // the answer.
                if((!mMyAnswer.equals(mAnswer) && mNums[position].equals(mMyAnswer))||(!mMyOptionContent.equals(mAnswer) && mMyOptionContent.equals(item.getExamOptionContent()))) {
                    tvNum.setBackgroundResource(R.mipmap.icon_parsing_false);
                    tvContent.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF7875));
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_error);
                    tvContent.setSelected(false);
                }
                // On a wrong answer the row holding the answer also gets the true icon; the
                // isEmpty checks keep this off when the user gave nothing. Example: answer B, my
                // answer C: row B gets the true icon here, row C the false icon, row A the plain
                // letter.
                if((!TextUtils.isEmpty(mMyAnswer) && !mMyAnswer.equals(mAnswer) && mNums[position].equals(mAnswer))||(!TextUtils.isEmpty(mMyOptionContent) && !mMyOptionContent.equals(mAnswer) && mAnswer.equals(item.getExamOptionContent()))){
                    tvNum.setBackgroundResource(R.mipmap.icon_parsing_true);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvContent.setSelected(false);
                }else if((!mMyAnswer.equals(mAnswer) && mNums[position].equals(mMyAnswer))||(!mMyOptionContent.equals(mAnswer) && mMyOptionContent.equals(item.getExamOptionContent()))) {
                    tvNum.setBackgroundResource(R.mipmap.icon_parsing_false);
                    tvContent.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF7875));
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_error);
                    tvContent.setSelected(false);
                }else{
                    // Rows neither right nor picked: only this branch writes the letter and clears
                    // the icon background.
                    tvNum.setText(mNums[position]);
                    tvNum.setBackground(null);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvContent.setSelected(false);
                }
            }
        }
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_child_question;
    }


}
