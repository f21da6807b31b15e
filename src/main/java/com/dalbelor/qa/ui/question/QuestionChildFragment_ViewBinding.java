/*
 * Fills QuestionChildFragment's three view fields from the given root view by resource ID, and
 * unbind nulls them again. Each view must exist in the layout with the expected type.
 */
package com.dalbelor.qa.ui.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalbelor.qa.R;
import com.dalbelor.qa.weight.RequestResultStatusView;

public class QuestionChildFragment_ViewBinding implements Unbinder {
  private QuestionChildFragment target;

  @UiThread
  public QuestionChildFragment_ViewBinding(QuestionChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type. That ties
    // these IDs to question_child_fragment.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.Question_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRrsv = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mRrsv'", RequestResultStatusView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.Question_srl, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionChildFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRrsv = null;
    target.mSrl = null;
  }
}
