/*
 * Fills ReportActivity's seven view fields by resource ID from a root view, and unbind nulls them
 * again. The one-argument constructor binds against the activity's own window.
 */
package com.dalbelor.qa.ui.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelor.qa.R;
import com.dalbelor.qa.weight.CircularProgressView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or the view has another type. That ties
    // these seven IDs to activity_report.
    target.tvSelectCorrect = Utils.findRequiredViewAsType(source, R.id.tvSelectCorrect, "field 'tvSelectCorrect'", TextView.class);
    target.tvSelectError = Utils.findRequiredViewAsType(source, R.id.tvSelectError, "field 'tvSelectError'", TextView.class);
    target.tvNotSelect = Utils.findRequiredViewAsType(source, R.id.tvNotSelect, "field 'tvNotSelect'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", CircularProgressView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCorrect = null;
    target.tvSelectError = null;
    target.tvNotSelect = null;
    target.tvLook = null;
    target.tvContinue = null;
    target.progressView = null;
    target.tvComment = null;
  }
}
