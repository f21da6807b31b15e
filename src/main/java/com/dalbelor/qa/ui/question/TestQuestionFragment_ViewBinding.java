/*
 * Binds TestQuestionFragment's annotated views from an inflated layout and sends clicks on the
 * select and search rows to onViewClick, and unbind undoes this. Each lookup throws if the id is
 * missing or the view has the wrong type, and the quoted text names the field or method in that
 * error. unbind may run only once, because the second call finds target already null and throws.
 */
package com.dalbelor.qa.ui.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinex.common.widget.tab.TabLayout;
import com.dalbelor.qa.R;

public class TestQuestionFragment_ViewBinding implements Unbinder {
  private TestQuestionFragment target;

  private View llSelectView;

  /**
   * The search row has no field in the fragment, so this reference is the only way unbind can
   * detach its listener.
   */
  private View llSearchView;

  @UiThread
  public TestQuestionFragment_ViewBinding(final TestQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.homeTab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'mViewPager'", ViewPager.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'onViewClick'");
    target.llSelect = view;
    llSelectView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, then forwards the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClick'");
    llSearchView = view;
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
    TestQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind fails at once.
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.viewTitle = null;
    target.tvSelect = null;
    target.line = null;
    target.llSelect = null;

    // Removing the listeners drops the references to the fragment that they captured.
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
