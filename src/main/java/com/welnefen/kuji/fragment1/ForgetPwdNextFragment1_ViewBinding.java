/*
 * Wires ForgetPwdNextFragment1's two password fields and confirm button to views in its layout. No
 * click listeners are attached here because the fragment sets its own in initData. unbind clears
 * the fields and throws if called a second time.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.ClearEditText;

public class ForgetPwdNextFragment1_ViewBinding implements Unbinder {
  private ForgetPwdNextFragment1 target;

  public ForgetPwdNextFragment1_ViewBinding(ForgetPwdNextFragment1 target, View source) {
    this.target = target;

    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.find_pwd_next_pwd_et, "field 'pwdEt'", ClearEditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.find_pwd_next_confirm_pwd_et, "field 'confirmPwdEt'", ClearEditText.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.find_pwd_next_confirm_btn, "field 'confirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPwdNextFragment1 target = this.target;
    // Repeated unbinding is rejected because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.confirmBtn = null;
  }
}
