/*
 * Connects ModfiyPwdFragment1's four view fields to its layout and clears them again: the
 * constructor looks up each view by id and type, and unbind nulls the same fields.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.ClearEditText;

public class ModfiyPwdFragment1_ViewBinding implements Unbinder {
  private ModfiyPwdFragment1 target;

  public ModfiyPwdFragment1_ViewBinding(ModfiyPwdFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_old_pwd_et, "field 'mOldPwdEt'", ClearEditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_new_pwd_et, "field 'mNewPwdEt'", ClearEditText.class);
    target.mCofirmPwdEt = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_cofirm_pwd_et, "field 'mCofirmPwdEt'", ClearEditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.modfiy_pwd_confirm_btn, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ModfiyPwdFragment1 target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwdEt = null;
    target.mNewPwdEt = null;
    target.mCofirmPwdEt = null;
    target.mConfirmBtn = null;
  }
}
