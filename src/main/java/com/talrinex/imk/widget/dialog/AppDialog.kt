/*
 * A base dialog that subclasses configure through hooks. onCreate sizes and places the window from
 * fullWindowWidth, fullWindowHeight and dialogGravity, sets the layout, then calls initView and
 * initEvent in that order. By default the dialog is centered and wrap-content in both directions.
 */
package com.talrinex.imk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.talrinex.util.R

abstract class AppDialog(context: Context, themeResId: Int = R.style.SimpleDialog) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window attributes are applied before super.onCreate and setContentView, so these hooks
        // must not rely on views.
        initFrame()
        super.onCreate(savedInstanceState)
        setContentView(layout)
        // initView runs after setContentView, so findViewById works there; initEvent follows once
        // the views are set up.
        initView()
        initEvent()
    }

    private fun initFrame() {
        val layoutParams = window!!.attributes
        layoutParams.width = if (fullWindowWidth()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = if (fullWindowHeight()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = dialogGravity()
        window!!.attributes = layoutParams
    }

    @get:LayoutRes
    protected abstract val layout: Int

    protected open fun dialogGravity(): Int {
        return Gravity.CENTER
    }

    protected open fun fullWindowWidth(): Boolean {
        return false
    }

    protected open fun fullWindowHeight(): Boolean {
        return false
    }

    protected open fun initView() {

    }

    protected open fun initEvent() {

    }

    protected fun getString(@StringRes stringId: Int): String {
        return context.getString(stringId)
    }

    protected val contextTag: String get() {
        return context::class.java.simpleName!!
    }
}
