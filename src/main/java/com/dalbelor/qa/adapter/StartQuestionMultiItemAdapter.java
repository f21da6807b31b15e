/*
 * Multiple-choice option list in which each row can be ticked or unticked on its own. isSelected
 * holds the ticks by row index and is started from the options' checked flags. Each bind stores
 * the row's letter in the option through setOptions, which StartQuestionAdapter uses as the key
 * for its answer. A tap first reports the letter, content and position to mISelectValue, then
 * flips the tick, redraws that row and copies the new tick into the option's checked flag.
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

import java.util.HashMap;
import java.util.List;

/**
 * @desc: 多选   选择
 **/

public class StartQuestionMultiItemAdapter extends BaseAdapter<ExamOptionsListBean, BaseViewHolder> {

        /**
         * Letters by row; more than fourteen options would index past this array.
         */
        private String[] mNums = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N"};
        /**
         * This adapter's ticks by position, started from the options' checked flags, so a question
         * bound again shows what was ticked before.
         */
        public HashMap<Integer, Boolean> isSelected;


        public StartQuestionMultiItemAdapter(List<ExamOptionsListBean> list) {
            super(list);
            data = list;
            init();
        }

        /**
         * The same list given to the base adapter; init reads the checked flags from it.
         */
        private List<ExamOptionsListBean> data;

        /**
         * Puts each option's checked flag by index. With null or empty data the map stays empty, and
         * binding any row would then unbox null.
         */
        public void init() {
            isSelected = new HashMap<>();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    isSelected.put(i, data.get(i).isChecked());
                }
            }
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
                //初始化数据
                tvNum.setText(mNums[position]);
                if (isSelected.get(position)) {
                    //选中
                    tvNum.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                    tvNum.setBackgroundResource(R.drawable.shape_selection_item_num);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_pressed);
                    tvContent.setSelected(true);
                    // Both branches store the letter, so every bound option carries its letter
                    // whether ticked or not.
                    item.setOptions(mNums[position]);
                } else {
                    tvNum.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                    tvNum.setBackground(null);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvContent.setSelected(false);
                    item.setOptions(mNums[position]);
                }
                // mISelectValue must be set before any tap, and it hears of the tap before the
                // tick flips. Example: tapping unticked B sends "B", then sets row 1 to true and
                // redraws only that row.
                tvContent.setOnClickListener(v -> {                 // 判断当前item是否处于被选中状态
                    mISelectValue.getSelectValue(mNums[position], item.getExamOptionContent(), position);
                    if (!isSelected.get(position)) {
                        // 根据position将相应的item选中
                        isSelected.put(position, true);
                        // 更新数据
                        notifyItemChanged(position);
                    } else {
                        // 取消选择
                        isSelected.put(position, false);
                        // 更新数据
                        notifyItemChanged(position);
                    }
                    // Copies the tick into the option so that a new adapter over the same list
                    // starts from it.
                    item.setChecked(isSelected.get(position));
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
        public void  getSelectValue(String answer,String optionContent,int position);
    }

    }
