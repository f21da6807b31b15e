/*
 * Connects LoginActivity's annotated view fields and click handler to views in its layout, and
 * undoes the connection on unbind. Each required view is looked up by id under the source view and
 * cast to its field type. Clickable ids get a debouncing listener that calls onViewClicked. The
 * clickable views are kept in fields of their own, so unbind can null the activity's fields and
 * then detach every listener.
 */
package com.dalbelor.qa.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbelor.qa.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null target marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Views carrying click listeners, kept so unbind can detach them. xieyi and yinsi have no field
   * on the activity, so they are held only here.
   */
  private View inputIvDelClickView;
  private View inputTvGetVerifyCodeClickView;
  private View btnLoginClickView;
  private View ivLoginByWxClickView;
  private View ivLoginByQQClickView;
  private View xieyiClickView;
  private View yinsiClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, with a message built from this description
    // of the field and method that need the view.
    view = Utils.findRequiredView(source, R.id.input_iv_del, "field 'inputIvDel' and method 'onViewClicked'");
    target.inputIvDel = Utils.castView(view, R.id.input_iv_del, "field 'inputIvDel'", ImageView.class);
    inputIvDelClickView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick succession
    // before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field and no click handling use the combined find-and-cast.
    target.inputEtPhone = Utils.findRequiredViewAsType(source, R.id.input_et_phone, "field 'inputEtPhone'", EditText.class);
    target.inputEtCode = Utils.findRequiredViewAsType(source, R.id.input_et_code, "field 'inputEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_tv_get_verify_code, "field 'inputTvGetVerifyCode' and method 'onViewClicked'");
    target.inputTvGetVerifyCode = Utils.castView(view, R.id.input_tv_get_verify_code, "field 'inputTvGetVerifyCode'", TextView.class);
    inputTvGetVerifyCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.checkAgree, "field 'checkAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoginByWx, "field 'ivLoginByWx' and method 'onViewClicked'");
    target.ivLoginByWx = Utils.castView(view, R.id.ivLoginByWx, "field 'ivLoginByWx'", TextView.class);
    ivLoginByWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLoginByQQ, "field 'ivLoginByQQ' and method 'onViewClicked'");
    target.ivLoginByQQ = Utils.castView(view, R.id.ivLoginByQQ, "field 'ivLoginByQQ'", TextView.class);
    ivLoginByQQClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // xieyi and yinsi are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    xieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    yinsiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.inputIvDel = null;
    target.inputEtPhone = null;
    target.inputEtCode = null;
    target.inputTvGetVerifyCode = null;
    target.checkAgree = null;
    target.btnLogin = null;
    target.ivLoginByWx = null;
    target.ivLoginByQQ = null;
    target.llBottom = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    inputIvDelClickView.setOnClickListener(null);
    inputIvDelClickView = null;
    inputTvGetVerifyCodeClickView.setOnClickListener(null);
    inputTvGetVerifyCodeClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    ivLoginByWxClickView.setOnClickListener(null);
    ivLoginByWxClickView = null;
    ivLoginByQQClickView.setOnClickListener(null);
    ivLoginByQQClickView = null;
    xieyiClickView.setOnClickListener(null);
    xieyiClickView = null;
    yinsiClickView.setOnClickListener(null);
    yinsiClickView = null;
  }
}
