/*
 * Binds the toString text of each item into the tv view of recycler_item_select.
 */
package com.talrinex.imk.widget.dialog

import android.view.View
import com.talrinex.common.base.BaseAdapter
import com.talrinex.common.base.BaseViewHolder
import com.talrinex.util.R

/**
 * The list is cast to MutableList so the owner can clear and refill it through getData.
 */
class SelectAdapter(data: List<Any>) : BaseAdapter<Any, BaseViewHolder>(data as MutableList<Any>)
{
    override fun getItemViewLayoutResId(viewType: Int): Int
    {
        return R.layout.recycler_item_select
    }

    override fun getViewHolder(viewType: Int, itemView: View?): BaseViewHolder
    {
        return BaseViewHolder(itemView!!)
    }

    override fun onBindBaseViewHolder(holder: BaseViewHolder, position: Int)
    {
        val item = getData()[position]

        holder.setText(R.id.tv, item?.toString())
    }


}
