/*
 * A progress dialog that only supplies the dialog_progress layout and keeps every AppDialog
 * default.
 */
package com.talrinex.imk.widget.dialog

import android.content.Context
import androidx.annotation.LayoutRes
import com.talrinex.util.R

class ProgressDialog(context: Context): AppDialog(context)
{
    override val layout: Int
        @LayoutRes get() = R.layout.dialog_progress

}
