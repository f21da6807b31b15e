/*
 * Generic `RecyclerView` adapter over a caller-supplied list. Subclasses supply the layout id per
 * view type, the matching holder, and the binding code. `onCreateViewHolder` inflates the layout
 * and passes it to `getViewHolder`. `onBindViewHolder` attaches a whole-row click handler that
 * forwards to the optional `OnItemViewClickListener`, then calls `onBindBaseViewHolder`. `setData`
 * and the listener setter return `this` for chaining.
 */
package com.talrinex.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 基础Adapter
 */
public abstract class BaseAdapter<ItemType, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private List<ItemType> mData;

    private OnItemViewClickListener<ItemType> mOnItemViewClickListener;

    public BaseAdapter(List<ItemType> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with `attachToRoot` false takes layout params from `parent` without attaching
        // the view, because `RecyclerView` attaches each item view itself.
        return getViewHolder(viewType, LayoutInflater.from(parent.getContext())
                .inflate(getItemViewLayoutResId(viewType), parent, false));
    }

    /**
     * 获取item布局资源id
     *
     * @param viewType 布局视图类型
     * @return 资源Id
     */
    protected abstract int getItemViewLayoutResId(int viewType);

    /**
     * 获取ViewHolder的子类实现
     *
     * @param viewType 布局视图类型
     * @param view     布局ItemView
     * @return 返回ViewHolder对象
     */
    protected abstract VH getViewHolder(int viewType, View view);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The item and position are captured at bind time, so a click reports the values from the
        // last bind of this holder.
        final ItemType item = getData().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, not at bind time. A listener set
                // after binding, or cleared to `null`, therefore takes effect without a rebind.
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onClick(position, item);
                }
            }
        });
        onBindBaseViewHolder(holder, position);
    }

    /**
     * 填入BaseViewHolder中的数据
     *
     * @param holder   ViewHolder
     * @param position ItemView在Adapter中的索引值
     */
    public abstract void onBindBaseViewHolder(@NonNull VH holder, int position);

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, which must be non-`null`.
        return mData.size();
    }

    /**
     * 获取数据列表
     *
     * @return 数据列表
     */
    public List<ItemType> getData() {
        return mData;
    }

    /**
     * 设置数据列表
     *
     * @param data 数据列表
     */
    public BaseAdapter<ItemType, VH> setData(List<ItemType> data) {
        // Only swaps the list reference. It does not notify the `RecyclerView`, so the caller must
        // request a refresh.
        this.mData = data;
        return this;
    }

    public OnItemViewClickListener getOnItemViewClickListener() {
        return mOnItemViewClickListener;
    }

    /**
     * 设置Item项点击监听事件
     *
     * @param onItemViewClickListener 点击事件
     */
    public BaseAdapter<ItemType, VH> setOnItemViewClickListener(OnItemViewClickListener<ItemType> onItemViewClickListener) {
        this.mOnItemViewClickListener = onItemViewClickListener;
        return this;
    }

    /**
     * Item项点击事件处理接口
     */
    public interface OnItemViewClickListener<ItemDataType> {
        void onClick(int position, ItemDataType itemData);
    }


}
