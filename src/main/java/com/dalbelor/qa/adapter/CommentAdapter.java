/*
 * Binds each CommentListBean to one comment row showing its user name, time, text and a star
 * rating taken from its score; every row uses the same layout and has no click handling.
 */
package com.dalbelor.qa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.CommentListBean;
import com.willy.ratingbar.ScaleRatingBar;
import com.dalbelor.qa.R;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentListBean, BaseViewHolder> {


    public CommentAdapter(List<CommentListBean> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseViewHolder holder, final int position) {
        TextView mUserNameTv = holder.itemView.findViewById(R.id.tvUserName);
        ScaleRatingBar simpleRatingBar = holder.itemView.findViewById(R.id.simpleRatingBar);
        TextView tvTime = holder.itemView.findViewById(R.id.tvTime);
        TextView tvCommentContent = holder.itemView.findViewById(R.id.tvCommentContent);
        // Every field is re-read from getData() at this position on each bind, so changes to the
        // list appear only after the adapter is notified.
        mUserNameTv.setText(getData().get(position).getUserinfoName());
        tvTime.setText(getData().get(position).getCommentTime());
        tvCommentContent.setText(getData().get(position).getCommentContent());
        // The score goes to the rating bar as is, with no scaling or clamping done here.
        simpleRatingBar.setRating(getData().get(position).getCommentScore());
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_comment;
    }

}
