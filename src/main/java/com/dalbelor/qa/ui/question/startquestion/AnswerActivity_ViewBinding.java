/*
 * Finds AnswerActivity's answer list view in the given view, or by default in the window's decor
 * view, and clears it on unbind. A missing id or wrong view type throws during binding, and a
 * second unbind throws.
 */
package com.dalbelor.qa.ui.question.startquestion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelor.qa.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.answerRy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
