/*
 * Wires ForgetPwdFragment1's fields to views in its inflated layout. Clicks on the SMS button, the
 * next button and the captcha image are routed to target.onClick. unbind releases all of these,
 * and it may run only once.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.ClearEditText;

public class ForgetPwdFragment1_ViewBinding implements Unbinder {
  private ForgetPwdFragment1 target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131231134;

  private View view2131231167;

  private View view2131231263;

  public ForgetPwdFragment1_ViewBinding(final ForgetPwdFragment1 target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.find_pwd_phone_et, "field 'phoneEt'", ClearEditText.class);
    target.mcodeEt = Utils.findRequiredViewAsType(source, R.id.find_pwd_verify_code_et, "field 'mcodeEt'", ClearEditText.class);
    // findRequiredView followed by castView is used because this one view fills a field and also
    // gets a click listener.
    view = Utils.findRequiredView(source, R.id.find_pwd_verify_code_btn, "field 'sendVerfiyBtn' and method 'onClick'");
    target.sendVerfiyBtn = Utils.castView(view, R.id.find_pwd_verify_code_btn, "field 'sendVerfiyBtn'", Button.class);
    view2131231134 = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // dispatched, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragmet_find_pwd_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.fragmet_find_pwd_next_btn, "field 'nextBtn'", Button.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cetCode'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdFragment1 target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.mcodeEt = null;
    target.sendVerfiyBtn = null;
    target.nextBtn = null;
    target.ivCode = null;
    target.cetCode = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
  }
}
