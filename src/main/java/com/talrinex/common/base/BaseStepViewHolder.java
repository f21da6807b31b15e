package com.talrinex.common.base;

import android.view.View;

/**
 * A holder that BaseStepAdapter first resets, then fills with its item.
 */
public abstract class BaseStepViewHolder<T> extends BaseViewHolder {

    public BaseStepViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Clears state left in a recycled view, so fillData starts from defaults.
     */
    public abstract void resetView();

    public abstract void fillData(int position, T data);
}
