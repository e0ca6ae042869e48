/*
 * Connects a RealNameFragment to its layout. The constructor finds the two EditText fields and the
 * button under source, stores them in the fragment and sends debounced button clicks to
 * onViewClicked. unbind clears all of these again.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class RealNameFragment_ViewBinding implements Unbinder {
  private RealNameFragment target;

  /**
   * Holds the clicked view so unbind can detach its listener after the fragment's btn field has
   * been nulled.
   */
  private View view7f080145;

  public RealNameFragment_ViewBinding(final RealNameFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view7f080145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameFragment target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNumber = null;
    target.btn = null;

    view7f080145.setOnClickListener(null);
    view7f080145 = null;
  }
}
