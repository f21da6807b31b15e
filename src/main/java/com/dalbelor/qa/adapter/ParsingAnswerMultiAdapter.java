package com.dalbelor.qa.adapter;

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
 * Marks each option of a multiple-choice question as right, wrong or neutral by comparing letter
 * and content answers.
 */
public class ParsingAnswerMultiAdapter extends BaseAdapter<ExamOptionsListBean, BaseViewHolder> {

    private String mAnswer;//正确答案

    private String mMyAnswer;//我的回答

    /**
     * Option letters by position; more than 14 options would overflow this array.
     */
    private String[] mNums = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};

    /**
     * myAnswer, answer and myOptionContent must not be null, because binding calls equals and
     * contains on them.
     */
    public ParsingAnswerMultiAdapter(List<ExamOptionsListBean> list, String answer, String myAnswer,String myOptionContent) {
        super(list);
        this.mAnswer = answer;
        this.mMyAnswer = myAnswer;
        this.mMyOptionContent=myOptionContent;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    /**
     * The constructor overwrites this default.
     */
    private String mMyOptionContent="";

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        final ExamOptionsListBean bean = getData().get(position);
        if (bean != null) {
            TextView tvNum = holder.itemView.findViewById(R.id.tv_num);
            View vRoot = holder.itemView.findViewById(R.id.llRoot);
            TextView tvDesc = holder.itemView.findViewById(R.id.tv_content);
            RichText.from(bean.getExamOptionContent())
                    .singleLoad(false)
                    .into(tvDesc);

            // A fully correct answer, by letters or by content, marks only the options contained
            // in the correct answer; other rows keep their recycled state.
            if (mMyAnswer.equals(mAnswer) || mMyOptionContent.equals(mAnswer)) {
                // A row is in the correct answer by its letter or by its own content.
                if (mAnswer.contains(mNums[position]) || mAnswer.contains(bean.getExamOptionContent())) {
                    tvNum.setBackgroundResource(R.mipmap.icon_parsing_true);
                    vRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvDesc.setSelected(false);
                }

            } else {
                // A chosen option is marked right when it is in the correct answer, else wrong,
                // checked by letter or by content substring. Right is tested first: the content
                // test for wrong also holds for a right pick when the answer is in letters.
                if ((mAnswer.contains(mNums[position]) && mMyAnswer.contains(mNums[position]))||
                        (mAnswer.contains(bean.getExamOptionContent()) && mMyOptionContent.contains(bean.getExamOptionContent()))) {
                    tvNum.setBackgroundResource(R.mipmap.icon_parsing_true);
                    vRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvDesc.setSelected(false);

                }else if ((mMyAnswer.contains(mNums[position]) && !mAnswer.contains(mNums[position]))||
                        (mMyOptionContent.contains(bean.getExamOptionContent()) && !mAnswer.contains(bean.getExamOptionContent()))) {
                    tvNum.setBackgroundResource(R.mipmap.icon_parsing_false);
                    tvDesc.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF7875));
                    vRoot.setBackgroundResource(R.drawable.shape_selection_item_error);
                    tvDesc.setSelected(false);
                }  else {
                    //未选中状态
                    tvNum.setText(mNums[position]);
                    tvNum.setBackground(null);
                    vRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvDesc.setSelected(false);
                }
            }

        }
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_child_question;
    }
}
