/*
 * Binds VIPActivity's annotated view fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.dalbelor.qa.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelor.qa.R;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, rather than leaving the field null.
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vipRy, "field 'vipRecyclerView'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipRecyclerView = null;
    target.tvCommit = null;
  }
}
