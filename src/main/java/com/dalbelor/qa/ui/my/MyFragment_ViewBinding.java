/*
 * Binds MyFragment's five view fields and attaches a click listener to twelve ids, each passing
 * the clicked view to onViewClick, then undoes all of it in unbind. The view behind each listener
 * is kept in its own field so unbind can detach the listener even after the fragment's fields are
 * cleared. Binding needs an explicit source view, and unbind can run only once; a second call
 * throws IllegalStateException.
 */
package com.dalbelor.qa.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelor.qa.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * One view per clicked id, kept only so unbind can remove its listener.
   */
  private View tvToVipView;
  private View myCourseView;
  private View feedbackView;
  private View contactCustomerView;
  private View settingView;
  private View rlToLoginView;
  private View tvHighClassView;
  private View tvMiddleClassView;
  private View tvPrimaryClassView;
  private View tvTutoringView;
  private View tvQuestionView;
  private View tvLearningPlanView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs a listener.
    View view;
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.MyFragment_iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    // tvToVip is both a field and a click target, so it is found untyped first and cast
    // afterwards; the same view also goes into tvToVipView.
    view = Utils.findRequiredView(source, R.id.tvToVip, "field 'tvToVip' and method 'onViewClick'");
    target.tvToVip = Utils.castView(view, R.id.tvToVip, "field 'tvToVip'", TextView.class);
    tvToVipView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a fast
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tvVipDesc, "field 'tvVipDesc'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    // The remaining ids are click-only: no fragment field, just a listener that hands the clicked
    // view to onViewClick, whose switch chooses by id.
    view = Utils.findRequiredView(source, R.id.my_course, "method 'onViewClick'");
    myCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_customer, "method 'onViewClick'");
    contactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToLogin, "method 'onViewClick'");
    rlToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The class, tutoring, question and learning-plan rows are wired too, so their taps reach
    // onViewClick and end in its default branch.
    view = Utils.findRequiredView(source, R.id.tvHighClass, "method 'onViewClick'");
    tvHighClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMiddleClass, "method 'onViewClick'");
    tvMiddleClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrimaryClass, "method 'onViewClick'");
    tvPrimaryClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTutoring, "method 'onViewClick'");
    tvTutoringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestion, "method 'onViewClick'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLearningPlan, "method 'onViewClick'");
    tvLearningPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind fail at once
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the bound views.
    target.tvHead = null;
    target.mIvAvatar = null;
    target.tvToVip = null;
    target.tvVipDesc = null;
    target.tvVipTime = null;

    // Each listener is removed before its view field is nulled. The listeners capture target, so
    // leaving them attached would keep the fragment reachable from the views.
    tvToVipView.setOnClickListener(null);
    tvToVipView = null;
    myCourseView.setOnClickListener(null);
    myCourseView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    contactCustomerView.setOnClickListener(null);
    contactCustomerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    rlToLoginView.setOnClickListener(null);
    rlToLoginView = null;
    tvHighClassView.setOnClickListener(null);
    tvHighClassView = null;
    tvMiddleClassView.setOnClickListener(null);
    tvMiddleClassView = null;
    tvPrimaryClassView.setOnClickListener(null);
    tvPrimaryClassView = null;
    tvTutoringView.setOnClickListener(null);
    tvTutoringView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvLearningPlanView.setOnClickListener(null);
    tvLearningPlanView = null;
  }
}
