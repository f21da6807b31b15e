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

/**
 * @desc: 答题
 **/

public class StartQuestionAdapter extends BaseAdapter<QuestionModel, BaseViewHolder> {

    /**
     * This is the same list instance that was handed to super, so edits through mList and
     * getData() share storage.
     */
    List<QuestionModel> mList = new ArrayList<>();

    public StartQuestionAdapter(List<QuestionModel> list) {
        super(list);
        mList = list;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, int position) {

        QuestionModel item = mList.get(position);
        if(item!=null){
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
            // Question number is position+1, so the first row reads "1.".
            tvTitle.setText(CommonUtils.getSpannableString(item.getExamdetailTitle(),(position+1)+"."+item.getExamdetailContent()));
            TextView tvSelect = holder.itemView.findViewById(R.id.tv_select);
            tvSelect.setText(item.getExamdetailTitle());
            RecyclerView ryItem = holder.itemView.findViewById(R.id.ryItem);
            // Only questions with this exact title get single-choice options. Every other title,
            // including null, is treated as multiple choice.
            if ("\u5355\u9009".equals(item.getExamdetailTitle())) {
                //单选
                StartQuestionItemAdapter adapter = new StartQuestionItemAdapter(item.getExamOptionsList());
                    adapter.setISelectValue((answer, optionContent, position1, answerDatas) -> {
                        adapter.setPositionSelect(position1);
                        // 设置改项的值
                        item.setMyAnswer(TextUtils.isEmpty(answer)?"":answer);
                        item.setMyOptionContent(TextUtils.isEmpty(optionContent)?"":optionContent);
                        // Writes the same item reference back in place. The list size never
                        // changes.
                        mList.set(position, item);
                        if (mISelectValue != null) {
                            mISelectValue.getSelectValue(TextUtils.isEmpty(answer) ? "" : answer,TextUtils.isEmpty(optionContent) ? "" : optionContent, position);
                        }
                    });
                    ryItem.setAdapter(adapter);
            } else {
                //多选
                StartQuestionMultiItemAdapter adapter = new StartQuestionMultiItemAdapter(item.getExamOptionsList());
                ryItem.setAdapter(adapter);
                // These builders live only as long as this bind's listener, so a rebind starts the
                // accumulation empty again.
                StringBuilder builder = new StringBuilder();
                StringBuilder builder2 = new StringBuilder();
                adapter.setISelectValue((answer, optionContent, position12) -> {
                    // 设置选中多个值的值
                    if (TextUtils.isEmpty(builder.toString())) {
                        builder.append("\"" + answer + "\"");
                    } else {
                        // Selections are only ever added. Tapping a selected option again does not
                        // remove it from the answer. contains() is a substring test, so text that
                        // is a substring of earlier text is skipped. Example: after "AB" is
                        // stored, "A" is not added.
                        if (!builder.toString().contains(answer)) {
                            builder.append(",");
                            builder.append("\"" + answer + "\"");
                        }
                    }
                    // Stored as a JSON-like array of quoted strings. Example: after tapping A then
                    // C, the answer is ["A","C"].
                    item.setMyAnswer("["+builder.toString()+"]");
                    if (TextUtils.isEmpty(builder2.toString())) {
                        builder2.append("\"" + optionContent + "\"");
                    } else {
                        if (!builder2.toString().contains(optionContent)) {
                            builder2.append(",");
                            builder2.append("\"" + optionContent + "\"");
                        }
                    }
                    item.setMyOptionContent("["+builder2.toString()+"]");
                    mList.set(position, item);
                });
            }
        }
    }
    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_start_question;
    }

    ISelectValue mISelectValue;

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    public List<QuestionModel> getList() {
        return mList;
    }

    public interface ISelectValue {
        public void getSelectValue(String answer,String OptionContent,int position);
    }

}
