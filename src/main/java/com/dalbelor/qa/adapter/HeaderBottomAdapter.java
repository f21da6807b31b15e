/*
 * Builds a home list whose position 0 is a banner header, followed by one course row per
 * ClassRoomModel. A footer slot exists in the counting, but mBottomCount is 0, so no footer is
 * shown. Content positions map to mDatas by subtracting mHeaderCount, and the header binds the
 * whole bannerData list to a turning carousel. setDatas and setBannerData only swap list
 * references and do not notify, so the caller must refresh the adapter afterwards.
 */
package com.dalbelor.qa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.data.model.HomeBannerModel;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalbelor.qa.R;
import com.dalbelor.qa.adapter.holder.BannerHolder;

import java.util.ArrayList;
import java.util.List;

public class HeaderBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so counts work before setDatas; setDatas replaces the reference and getData
     * returns it, so the caller and the adapter share one list.
     */
    private List<ClassRoomModel> mDatas = new ArrayList<>();

    private List<HomeBannerModel> bannerData = new ArrayList<>();

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * No setter changes these, so the list is always one header plus the content rows; e.g. 5
     * courses give getItemCount 6, and positions 1 to 5 read mDatas 0 to 4.
     */
    private int mHeaderCount = 1;//头部View个数
    private int mBottomCount = 0;//底部View个数

    private Context mContext;
    private LayoutInflater mLayoutInflater;


    public HeaderBottomAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Passing null makes every later count throw, because getContentItemCount calls size() on it.
     */
    public void setDatas(List<ClassRoomModel> datas) {
        this.mDatas = datas;
    }

    public List<ClassRoomModel> getData() {
        return this.mDatas;
    }

    public List<HomeBannerModel> getBannerData() {
        return this.bannerData;
    }

    public void setBannerData(List<HomeBannerModel> datas) {
        this.bannerData = datas;
    }

    /**
     * 非header、bottom的数量
     */
    public int getContentItemCount() {
        return mDatas.size();
    }

    /**
     * 是否是headerview
     */
    public boolean isHeaderView(int position) {
        // With mHeaderCount 1, only position 0 is a header.
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    public boolean isBottomView(int position) {
        // Footer positions would start right after the last content row; with mBottomCount 0 this
        // always returns false.
        return mBottomCount != 0 && position >= (mHeaderCount + getContentItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // The header test runs first, so a position can never be both header and footer.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + dataItemCount)) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.home_child_head, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentHolder(mLayoutInflater.inflate(R.layout.item_home_curse, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ContentHolder) {
            // Position 1 reads mDatas index 0, because the single header occupies position 0.
            ClassRoomModel data = mDatas.get(position - mHeaderCount);
            ((ContentHolder) holder).bind(data);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(bannerData);
        }
    }

    @Override
    public int getItemCount() {
        // Header, content and footer counts together; an empty mDatas still gives 1 for the
        // header.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout viewMore;
        ConvenientBanner<HomeBannerModel> mBanner;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            viewMore = itemView.findViewById(R.id.viewMore);
            mBanner = itemView.findViewById(R.id.homeBanner);
        }

        /**
         * setPages runs on every bind, so rebinding the header resets the carousel pages and calls
         * startTurning again, with pages changing every 5000 ms.
         */
        void bind(List<HomeBannerModel> datas) {
            mBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new BannerHolder(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.banner_item_home;
                }
            }, datas)
                    .setPointViewVisible(true)
                    .startTurning(5000);
        }
    }

    class ContentHolder extends BaseViewHolder {
        ImageView iv;

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_course_cover);
        }

        public void bind(ClassRoomModel data) {
            setText(R.id.tv_course_name, data.getCourseName());
            // RoundedCorners takes a radius in pixels, and no placeholder or error image is set
            // here.
            Glide.with(itemView.getContext()).load(data.getCourseImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(iv);


        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
