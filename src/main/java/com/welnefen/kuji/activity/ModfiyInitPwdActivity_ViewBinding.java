/*
 * Binds the views of the password-setting screen into ModfiyInitPwdActivity's fields and sends
 * clicks on five views to the activity's single onClick(View), through ButterKnife's debouncing
 * listener. The constructor does every lookup up front. findRequiredView throws when an id is
 * missing, so the inflated layout must contain all these ids. unbind() undoes the work: it clears
 * the activity fields and detaches the five listeners, and it can run only once.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.welnefen.kuji.ui.ClearEditText;

public class ModfiyInitPwdActivity_ViewBinding implements Unbinder {
  private ModfiyInitPwdActivity target;

  /**
   * These five fields keep each view that got a click listener, so unbind() can detach the
   * listeners later. The confirm button has no field on the activity, so its listener can only be
   * reached through this field.
   */
  private View tvVerifyCodeClickView;
  private View tvRuleDetailClickView;
  private View imgCodeClickView;
  private View llBackClickView;
  private View btnConfirmClickView;

  public ModfiyInitPwdActivity_ViewBinding(ModfiyInitPwdActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ModfiyInitPwdActivity_ViewBinding(final ModfiyInitPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_head1_center_title_tv, "field 'tvTitle'", TextView.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    // The same steps repeat for each clickable view: find it, cast it into the activity field,
    // keep it here, then attach a listener. All five listeners call the same onClick(p0), so the
    // activity has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onClick'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    tvVerifyCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cetVerifyCode = Utils.findRequiredViewAsType(source, R.id.cet_verify_code, "field 'cetVerifyCode'", ClearEditText.class);
    target.cetOldPwd = Utils.findRequiredViewAsType(source, R.id.cet_old_pwd, "field 'cetOldPwd'", ClearEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cet_new_pwd, "field 'cetNewPwd'", ClearEditText.class);
    target.cetConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cet_confirm_pwd, "field 'cetConfirmPwd'", ClearEditText.class);
    target.cbxRule = Utils.findRequiredViewAsType(source, R.id.cbx_rule, "field 'cbxRule'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_rule_detail, "field 'tvRuleDetail' and method 'onClick'");
    target.tvRuleDetail = Utils.castView(view, R.id.tv_rule_detail, "field 'tvRuleDetail'", TextView.class);
    tvRuleDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onClick'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    imgCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is looked up only to attach its click. No activity field is assigned for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModfiyInitPwdActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind() fail at once instead of
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cetPhone = null;
    target.tvVerifyCode = null;
    target.cetVerifyCode = null;
    target.cetOldPwd = null;
    target.cetNewPwd = null;
    target.cetConfirmPwd = null;
    target.cbxRule = null;
    target.tvRuleDetail = null;
    target.etImgCode = null;
    target.imgCode = null;
    target.llBack = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    tvVerifyCodeClickView.setOnClickListener(null);
    tvVerifyCodeClickView = null;
    tvRuleDetailClickView.setOnClickListener(null);
    tvRuleDetailClickView = null;
    imgCodeClickView.setOnClickListener(null);
    imgCodeClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
