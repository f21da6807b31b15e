package com.dalbelor.qa.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.talrinex.data.model.HomeBannerModel;
import com.dalbelor.qa.R;

/**
 * One page of the home banner: loads the banner image, with the default image while loading and on
 * failure.
 */
public class BannerHolder extends Holder<HomeBannerModel> {

    /**
     * Set by initView, which the super constructor calls, so it has no initializer here.
     */
    private ImageView mImageView;

    /**
     * itemView must contain R.id.ivBanner for initView to find.
     */
    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mImageView = itemView.findViewById(R.id.ivBanner);
    }

    @Override
    public void updateUI(HomeBannerModel data) {
        // Loading into the same view replaces any earlier request, so a reused page does not show
        // the previous banner.
        Glide.with(itemView.getContext()).load(data.getBannerImg())
                .placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(mImageView);
    }
}
