/*
 * Connects a RegisterFragment1 to its layout. The constructor looks up each required view under
 * source by id, casts it to the field's type and stores it in the fragment. The four clickable
 * views get debouncing listeners that all forward the clicked view to target.onClick, which tells
 * them apart by id. unbind clears the same fields and listeners, and it can run only once.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.ClearEditText;

public class RegisterFragment1_ViewBinding implements Unbinder {
  private RegisterFragment1 target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * fragment's own fields have been nulled.
   */
  private View sendCodeView;

  private View ruleView;

  private View submitView;

  private View ivCodeView;

  public RegisterFragment1_ViewBinding(final RegisterFragment1 target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
    // findRequiredView fails with the quoted description if the id is absent under source, so
    // every id bound here must exist in the inflated layout or construction throws.
    view = Utils.findRequiredView(source, R.id.send_verfiy_code_btn, "field 'sendVerfiyCodeBtn' and method 'onClick'");
    target.sendVerfiyCodeBtn = Utils.castView(view, R.id.send_verfiy_code_btn, "field 'sendVerfiyCodeBtn'", Button.class);
    sendCodeView = view;
    // A debouncing listener ignores rapid repeat taps rather than letting each one reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on because onClick switches on its id. The other three listeners do
        // the same with their own view.
        target.onClick(p0);
      }
    });
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.reg_pwd_et, "field 'pwdEt'", ClearEditText.class);
    target.verfiyCodeEt = Utils.findRequiredViewAsType(source, R.id.verfiy_code_et, "field 'verfiyCodeEt'", ClearEditText.class);
    target.readRuleCkb = Utils.findRequiredViewAsType(source, R.id.read_rule_ckb, "field 'readRuleCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_rule_lly, "field 'ruleLly' and method 'onClick'");
    target.ruleLly = Utils.castView(view, R.id.register_rule_lly, "field 'ruleLly'", LinearLayout.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_submit_btn, "field 'serverBtn' and method 'onClick'");
    target.serverBtn = Utils.castView(view, R.id.reg_submit_btn, "field 'serverBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdSeeChk = Utils.findRequiredViewAsType(source, R.id.reg_pwd_is_visible_chk, "field 'pwdSeeChk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cetCode'", ClearEditText.class);
    target.regPwdIv = Utils.findRequiredViewAsType(source, R.id.reg_pwd_iv, "field 'regPwdIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment1 target = this.target;
    // target is nulled just after this check, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.sendVerfiyCodeBtn = null;
    target.pwdEt = null;
    target.verfiyCodeEt = null;
    target.readRuleCkb = null;
    target.ruleLly = null;
    target.serverBtn = null;
    target.pwdSeeChk = null;
    target.ivCode = null;
    target.cetCode = null;
    target.regPwdIv = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which
    // reference target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
