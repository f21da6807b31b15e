/*
 * Shows the VIP plans to choose from, with the plan at mCurrentPosition drawn as selected: its own
 * backgrounds, a visible check mark and different price colours. A tap does not change the
 * selection itself. It reports the plan's getMoeny value and position to mISelectValue, and the
 * caller is expected to call setPositionSelect, which redraws all rows so that only one plan
 * appears selected.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.dalbelor.qa.R;
import com.dalbelor.qa.vip.VIPType;

import java.util.List;

/**
 * @desc: VIP  选择
 **/

public class VIPItemAdapter extends BaseAdapter<VIPType, BaseViewHolder> {

        /**
         * Starts at zero, so the first plan is shown as selected before any tap.
         */
        private int mCurrentPosition = 0;

        public VIPItemAdapter(List<VIPType> list) {
            super(list);
        }

        public void setPositionSelect(int position) {
            mCurrentPosition = position;
            // A full redraw is needed because the old and the new selected rows must both change.
            notifyDataSetChanged();
        }

        @Override
        protected BaseViewHolder getViewHolder(int viewType, View itemView) {
            return new BaseViewHolder(itemView);
        }

    @Override
        public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, int position) {
            VIPType mType = getData().get(position);
            if (mType != null) {
                TextView tvTitle = holder.itemView.findViewById(R.id.tvTitle);
                View llRootView = holder.itemView.findViewById(R.id.llRootView);
                TextView tvTypeName = holder.itemView.findViewById(R.id.tvTypeName);
                TextView tvMoney = holder.itemView.findViewById(R.id.tvMoney);
                TextView tvAdv = holder.itemView.findViewById(R.id.tvAdv);
                TextView tvOriginalPrice = holder.itemView.findViewById(R.id.tvOriginalPrice);
                TextView tvY = holder.itemView.findViewById(R.id.tvY);
                ImageView ivOk = holder.itemView.findViewById(R.id.ivOk);
                tvTitle.setText(mType.getTitle());
                tvTypeName.setText(mType.getTypeName());
                tvMoney.setText(mType.getMoeny());
                tvAdv.setText(mType.getPreferentialType());
                // Each bind sets every text and style in both branches, so a recycled row keeps
                // nothing from the plan it showed before.
                tvOriginalPrice.setText(mType.getOriginalPrice());

                if (mCurrentPosition == position) {
                    llRootView.setBackgroundResource(R.drawable.shape_item_vip_selected);
                    tvTitle.setBackgroundResource(R.mipmap.bg_vip_top_selected);
                    ivOk.setVisibility(View.VISIBLE);
                    tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_FE7A38));
                    tvY.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_FE7A38));
                } else {
                    llRootView.setBackgroundResource(R.drawable.shape_item_vip_normal);
                    tvTitle.setBackgroundResource(R.mipmap.bg_vip_top_normal);
                    ivOk.setVisibility(View.GONE);
                    tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_E8B97D));
                    tvY.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_E8B97D));
                }
                // mISelectValue must be set before any tap, since it is called here without a null
                // check.
                llRootView.setOnClickListener(v -> {
                    mISelectValue.getSelectValue(mType.getMoeny(), position);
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
            return R.layout.item_vip;
        }

  ISelectValue mISelectValue;

   public void  setISelectValue(ISelectValue ISelectValue){
        mISelectValue=ISelectValue;
   }

    public interface ISelectValue{
        /**
         * printPrice receives the plan's getMoeny text as shown in tvMoney.
         */
        public void  getSelectValue(String printPrice,int position);
    }
}
