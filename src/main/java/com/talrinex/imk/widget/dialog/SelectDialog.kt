/*
 * Shows a titled list of choices, reports the tapped one to onItemViewClickListener, then closes.
 * initView runs on the first show and builds the adapter with an empty list. show then writes the
 * title and replaces the list contents.
 */
package com.talrinex.imk.widget.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrinex.common.base.BaseAdapter
import com.talrinex.common.widget.view.MaxHeightRecyclerView
import com.talrinex.util.R

class SelectDialog<T>(context: Context): AppDialog(context)
{

    private var adapter: SelectAdapter? = null

    var onItemViewClickListener: BaseAdapter.OnItemViewClickListener<T>? = null


    override val layout: Int
        get() = R.layout.dialog_select

    override fun initView()
    {
        super.initView()

        findViewById<MaxHeightRecyclerView>(R.id.SelectDialog_rv)
            .layoutManager = LinearLayoutManager(context)
        adapter = SelectAdapter(mutableListOf())
        adapter?.setOnItemViewClickListener(object : BaseAdapter.OnItemViewClickListener<Any> {
            override fun onClick(position: Int, data: Any) {
                @Suppress("UNCHECKED_CAST")
                onItemViewClickListener?.onClick(position, data as T)
                dismiss()
            }
        })
        findViewById<MaxHeightRecyclerView>(R.id.SelectDialog_rv).adapter = adapter
    }

    fun show(title: String, selections: List<Any>)
    {
        // super.show() comes first because it triggers onCreate on first use; before that the
        // adapter is null and the title view is absent.
        super.show()

        findViewById<TextView>(R.id.SelectDialog_tv_title).text = title

        adapter?.getData()?.clear()
        adapter?.getData()?.addAll(selections)
        adapter?.notifyDataSetChanged()
    }

}
