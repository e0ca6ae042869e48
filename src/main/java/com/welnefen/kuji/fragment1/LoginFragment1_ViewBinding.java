/*
 * Connects LoginFragment1's views and click handling through ButterKnife's Unbinder. The
 * constructor finds each required view by id in source, assigns the fragment's fields, and gives
 * the five clickable views a debouncing listener that forwards to target.onClick. unbind reverses
 * this: it nulls the fields and removes the listeners, and it can run only once.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.ClearEditText;

public class LoginFragment1_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks bindings that were already cleared.
   */
  private LoginFragment1 target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View loginBtClickView;

  private View registerTvClickView;

  private View lookPwdTvClickView;

  private View showPwdClickView;

  private View clickTestClickView;

  public LoginFragment1_ViewBinding(final LoginFragment1 target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, with the quoted description
    // in the message.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'accountEt'", ClearEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdEt'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_login_bt, "field 'loginBt' and method 'onClick'");
    target.loginBt = Utils.castView(view, R.id.login_login_bt, "field 'loginBt'", Button.class);
    loginBtClickView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to the fragment's
    // shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.login_register_tv, "field 'registerTv'", LinearLayout.class);
    registerTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_look_pwd_tv, "field 'lookPwdTv' and method 'onClick'");
    target.lookPwdTv = Utils.castView(view, R.id.login_look_pwd_tv, "field 'lookPwdTv'", LinearLayout.class);
    lookPwdTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'iv_show_pwd' and method 'onClick'");
    target.iv_show_pwd = Utils.castView(view, R.id.iv_show_pwd, "field 'iv_show_pwd'", ImageView.class);
    showPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // tv_click_test is bound only for clicks and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_click_test, "method 'onClick'");
    clickTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment1 target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.pwdEt = null;
    target.loginBt = null;
    target.registerTv = null;
    target.lookPwdTv = null;
    target.iv_show_pwd = null;
    target.tvVersionName = null;

    // Removing each listener means the views no longer hold a reference back to the fragment.
    loginBtClickView.setOnClickListener(null);
    loginBtClickView = null;
    registerTvClickView.setOnClickListener(null);
    registerTvClickView = null;
    lookPwdTvClickView.setOnClickListener(null);
    lookPwdTvClickView = null;
    showPwdClickView.setOnClickListener(null);
    showPwdClickView = null;
    clickTestClickView.setOnClickListener(null);
    clickTestClickView = null;
  }
}
