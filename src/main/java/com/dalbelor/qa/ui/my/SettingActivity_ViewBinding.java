/*
 * Binds SettingActivity's four view fields and routes clicks on six ids to OnViewClick, then
 * detaches them in unbind. Each clicked view is held in its own field so its listener can be
 * removed later. Unbind can run only once; a second call throws IllegalStateException.
 */
package com.dalbelor.qa.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelor.qa.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvClearView;
  private View btnOutLoginView;
  private View toScoreView;
  private View tvPrivacyView;
  private View tvAgreementView;
  private View llVersionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // tv_clear and btnOutLogin are both fields and click targets, so each is found untyped.
    // tv_clear is then cast to RelativeLayout; btnOutLogin is a plain View and needs no cast.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'OnViewClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", RelativeLayout.class);
    tvClearView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOutLogin, "field 'btnOutLogin' and method 'OnViewClick'");
    target.btnOutLogin = view;
    btnOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // to_score has a listener but no field; its clicks reach OnViewClick like the rest.
    view = Utils.findRequiredView(source, R.id.to_score, "method 'OnViewClick'");
    toScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'OnViewClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnViewClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVersion, "method 'OnViewClick'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The null check makes unbind single-use; the target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvClear = null;
    target.btnOutLogin = null;

    // Listeners are removed before their views are dropped, because each one captures target and
    // would otherwise keep the activity reachable from its views.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    btnOutLoginView.setOnClickListener(null);
    btnOutLoginView = null;
    toScoreView.setOnClickListener(null);
    toScoreView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
  }
}
