/*
 * Shows the answer review for each QuestionModel: a numbered title, the question type, the correct
 * answer, the analysis and a nested list of options. Each bind builds a new option adapter,
 * ParsingAnswerSingleAdapter when the type text is exactly "单选" and ParsingAnswerMultiAdapter
 * otherwise. Both get the options, the correct answer, and the user's own answer and option
 * content. mList is the same list passed to the base class, so getList and getData see one list.
 */
package com.dalbelor.qa.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.CommonUtils;
import com.talrinex.data.model.QuestionModel;
import com.dalbelor.qa.R;

import java.util.ArrayList;
import java.util.List;

public class ParsingAdapter extends BaseAdapter<QuestionModel, BaseViewHolder> {

    ISelectValue mISelectValue;
    /**
     * The constructor replaces this with the caller's list reference, so the initial empty list is
     * never used.
     */
    List<QuestionModel> mList = new ArrayList<>();

    public ParsingAdapter(List<QuestionModel> list) {
        super(list);
        this.mList = list;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // A null entry is skipped and none of the row's views are touched.
        QuestionModel data = mList.get(position);
        if (data != null) {
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            // The prefix is position + 1, so the first question reads "1." followed by its
            // content, and the type text goes to getSpannableString as its first argument.
            title.setText(CommonUtils.getSpannableString(data.getExamdetailTitle(), (position + 1) + "." + data.getExamdetailContent()));

            TextView tvName = holder.itemView.findViewById(R.id.tv_select);
            tvName.setText(data.getExamdetailTitle());

            TextView tvDetail = holder.itemView.findViewById(R.id.tvDetail);
            TextView tvDetailAnalyze = holder.itemView.findViewById(R.id.tvDetailAnalyze);
            TextView tvAnswer = holder.itemView.findViewById(R.id.tvAnswer);
            View llAnalyze = holder.itemView.findViewById(R.id.llAnalyze);
            // All four analysis views are made visible on every bind, whatever the question holds.
            tvDetailAnalyze.setVisibility(View.VISIBLE);
            tvAnswer.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            llAnalyze.setVisibility(View.VISIBLE);

            String answer = "答案：" + data.getExamdetailAnswer();

            tvAnswer.setText(answer);
            tvDetail.setText(data.getExamdetailAnalyze());

            RecyclerView ryItem = holder.itemView.findViewById(R.id.ryItem);
            // An unanswered question has no answer of its own; the option adapters need "" then.
            String myAnswer = TextUtils.isEmpty(data.getMyAnswer()) ? "" : data.getMyAnswer();
            String myOptionContent = TextUtils.isEmpty(data.getMyOptionContent()) ? "" : data.getMyOptionContent();
            // Any type text other than exactly "单选", including null, falls to the multi-choice
            // adapter.
            if ("单选".equals(data.getExamdetailTitle())) {
                // A fresh adapter is made on each bind, so a recycled row's nested list always
                // shows this question's options and answers.
                ParsingAnswerSingleAdapter answerAdapter = new ParsingAnswerSingleAdapter(data.getExamOptionsList(), data.getExamdetailAnswer(), myAnswer, myOptionContent);
                ryItem.setAdapter(answerAdapter);
            } else {
                ParsingAnswerMultiAdapter multiplAnswerAdapter = new ParsingAnswerMultiAdapter(data.getExamOptionsList(), data.getExamdetailAnswer(), myAnswer, myOptionContent);
                ryItem.setAdapter(multiplAnswerAdapter);
            }

        }
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    /**
     * Returns the same list the adapter displays, so edits made through it appear after the
     * adapter is notified.
     */
    public List<QuestionModel> getList() {
        return mList;
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_start_question;
    }

    public interface ISelectValue {
        void getSelectValue(String value, int position);
    }
}
