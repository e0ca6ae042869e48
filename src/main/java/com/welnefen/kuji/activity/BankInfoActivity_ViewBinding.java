/*
 * Binds the bank-info screen's five text inputs and its submit button onto fields of a
 * BankInfoActivity, and routes button clicks to the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind clears everything and may run only once.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  /**
   * Keeps the button's View apart from the activity field so that unbind can still remove the
   * click listener after that field is nulled.
   */
  private View sumbitBtnView;

  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    target.bankNumEdit = Utils.findRequiredViewAsType(source, R.id.bank_num_edit, "field 'bankNumEdit'", EditText.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bankNameEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.userIdEdit = Utils.findRequiredViewAsType(source, R.id.user_id_edit, "field 'userIdEdit'", EditText.class);
    // Each lookup is required, so a layout missing any of these ids fails here during construction
    // rather than later on use.
    view = Utils.findRequiredView(source, R.id.bank_info_sumbit_btn, "field 'sumbitBtn' and method 'onViewClicked'");
    target.sumbitBtn = Utils.castView(view, R.id.bank_info_sumbit_btn, "field 'sumbitBtn'", Button.class);
    sumbitBtnView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    // Target is cleared before the fields are, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNumEdit = null;
    target.bankNameEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.userIdEdit = null;
    target.sumbitBtn = null;

    sumbitBtnView.setOnClickListener(null);
    sumbitBtnView = null;
  }
}
