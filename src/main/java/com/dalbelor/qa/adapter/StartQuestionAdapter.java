/*
 * Shows a list of questions, each with its own nested option list. A title equal to a fixed string
 * gets a StartQuestionItemAdapter, and every other title a StartQuestionMultiItemAdapter. Taps in
 * the nested list write the user's answer into the QuestionModel as a letter and as option
 * content, so getList hands back the answered questions. Only single-choice taps are also passed
 * to mISelectValue, with the question's position. A rebind creates a fresh nested adapter, which
 * rebuilds its selection from each option's checked flag.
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
import com.talrinex.data.model.ExamOptionsListBean;
import com.talrinex.data.model.QuestionModel;
import com.dalbelor.qa.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * @desc: 答题
 **/

public class StartQuestionAdapter extends BaseAdapter<QuestionModel, BaseViewHolder> {

    /**
     * The same list handed to the base adapter, so writes through mList change the bound data.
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
            // The question number is position plus one, so the first question shows as "1." before
            // its content.
            tvTitle.setText(CommonUtils.getSpannableString(item.getExamdetailTitle(),(position+1)+"."+item.getExamdetailContent()));
            TextView tvSelect = holder.itemView.findViewById(R.id.tv_select);
            tvSelect.setText(item.getExamdetailTitle());
            RecyclerView ryItem = holder.itemView.findViewById(R.id.ryItem);
            if ("\u5355\u9009".equals(item.getExamdetailTitle())) {
                //单选
                StartQuestionItemAdapter adapter = new StartQuestionItemAdapter(item.getExamOptionsList());
                    // The nested adapter does not move its own highlight, so this listener must
                    // call setPositionSelect for the tap to show.
                    adapter.setISelectValue((answer, optionContent, optionPosition, answerDatas) -> {
                        adapter.setPositionSelect(optionPosition);
                        // 设置改项的值
                        item.setMyAnswer(TextUtils.isEmpty(answer)?"":answer);
                        item.setMyOptionContent(TextUtils.isEmpty(optionContent)?"":optionContent);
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
                // The ticked options by letter, so the answer lists them in option order. A rebind
                // starts from the options ticked before.
                TreeMap<String, String> ticked = new TreeMap<>();
                // Relies on each option's letter having been stored by
                // StartQuestionMultiItemAdapter during an earlier bind.
                for (ExamOptionsListBean option : item.getExamOptionsList()) {
                    if (option.isChecked()) {
                        ticked.put(option.getOptions(), option.getExamOptionContent());
                    }
                }
                adapter.setISelectValue((answer, optionContent, optionPosition) -> {
                    // 设置选中多个值的值: a tap on a ticked option takes it out, any other tap adds it
                    if (ticked.containsKey(answer)) {
                        ticked.remove(answer);
                    } else {
                        ticked.put(answer, optionContent);
                    }
                    // Stored as a JSON-like array of quoted strings. Example: A and C ticked give
                    // ["A","C"]; none ticked leaves the question unanswered.
                    item.setMyAnswer(quoted(ticked.keySet()));
                    // TreeMap values follow the key order, so the contents line up with the
                    // letters stored just before.
                    item.setMyOptionContent(quoted(ticked.values()));
                    mList.set(position, item);
                });
            }
        }
    }
    /**
     * Joins the values as quoted strings inside square brackets, and gives an empty string when
     * there are none.
     */
    private static String quoted(Collection<String> values) {
        return values.isEmpty() ? "" : "[\"" + String.join("\",\"", values) + "\"]";
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_start_question;
    }

    /**
     * Stays null until setISelectValue is called; single-choice taps check it before calling.
     */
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
