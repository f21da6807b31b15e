/*
 * Single-choice option list that highlights the option at mCurrentPosition and writes the matching
 * checked flag back to every option as it binds. A tap does not change the highlight itself; it
 * reports the option's letter, content, position and the option list to mISelectValue. The
 * listener then calls setPositionSelect, which redraws every row. Because the constructor starts
 * mCurrentPosition from the checked flags, a new adapter over the same options shows the earlier
 * choice.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ExamOptionsListBean;
import com.dalbelor.qa.R;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 单选   选择
 **/

public class StartQuestionItemAdapter extends BaseAdapter<ExamOptionsListBean, BaseViewHolder> {

        /**
         * Minus one means no option is chosen, and getCurrentPosition returns it unchanged.
         */
        private int mCurrentPosition = -1;
        /**
         * Letters by row; more than fourteen options would index past this array.
         */
        private String[] mNums = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N"};

        private List<ExamOptionsListBean> answerDatas = new ArrayList<>();

        public StartQuestionItemAdapter(List<ExamOptionsListBean> list) {
            super(list);
            answerDatas = list;
            // A question bound again shows the option that was chosen before.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    mCurrentPosition = i;
                }
            }
        }

        public List<ExamOptionsListBean> getAnswerDatas() {
            return answerDatas;
        }

        public void setPositionSelect(int position) {
            mCurrentPosition = position;
            // Redraws every row so the earlier highlight is cleared and each option's checked flag
            // is reset to match.
            notifyDataSetChanged();
        }

        public int getCurrentPosition() {
            return mCurrentPosition;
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
                tvNum.setText(mNums[position]);
                if (mCurrentPosition == position) {
                    //选中
                    tvNum.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                    tvNum.setBackgroundResource(R.drawable.shape_selection_item_num);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_pressed);
                    tvContent.setSelected(true);
                    // Binding keeps the checked flags in step with mCurrentPosition; these flags
                    // are what the next constructor reads.
                    item.setChecked(true);
                } else {
                    tvNum.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                    tvNum.setBackground(null);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvContent.setSelected(false);
                    item.setChecked(false);
                }

                // mISelectValue must be set before any tap, since it is called here without a null
                // check.
                tvContent.setOnClickListener(v -> {
                    mISelectValue.getSelectValue(mNums[position], item.getExamOptionContent(),position,answerDatas);
                });

            }
        }

        /**
         * Passes straight to the base class; payloads get no separate handling.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        protected int getItemViewLayoutResId(int viewType) {
            return R.layout.item_child_question;
        }

  ISelectValue mISelectValue;

   public void  setISelectValue(ISelectValue ISelectValue){
        mISelectValue=ISelectValue;
   }

    public interface ISelectValue{
        public void  getSelectValue(String answer,String optionContent,int position,List<ExamOptionsListBean> answerDatas);
    }

    }
