/*
 * Binds SearchActivity's view fields by their layout ids and clears them again on unbind. The
 * one-argument constructor looks the views up in the activity's decor view. Utils.findRequiredView
 * fails when an id is absent, so the layout must contain all six views.
 */
package com.dalbelor.qa.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.dalbelor.qa.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.historySearch, "field 'historyLayout'", FlowLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hotSearch, "field 'hotLayout'", FlowLayout.class);
    target.tvSearch = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch'");
    target.ivDelete = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.llHistory = Utils.findRequiredView(source, R.id.llHistory, "field 'llHistory'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.historyLayout = null;
    target.hotLayout = null;
    target.tvSearch = null;
    target.ivDelete = null;
    target.llHistory = null;
  }
}
