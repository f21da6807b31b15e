/*
 * Binds step-style rows. On each bind it calls the holder's `resetView`, then `fillData` with the
 * position and the item at that index.
 */
package com.talrinex.common.base;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class BaseStepAdapter<ItemType> extends BaseAdapter<ItemType, BaseStepViewHolder<ItemType>> {

    public BaseStepAdapter(List<ItemType> data) {
        super(data);
    }

    @Override
    public void onBindBaseViewHolder(@NonNull BaseStepViewHolder<ItemType> holder, int position) {
        // Recycled holders keep state from earlier items, so the reset runs before new data is
        // filled in.
        holder.resetView();
        holder.fillData(position, getData().get(position));
    }
}
