/*
 * Hooks the select-type button of FileCenterFirstActivity to its click method and removes that
 * hook in unbind. The button view is kept in a field because unbind must clear its listener after
 * the activity reference has been dropped.
 */
package com.welnefen.kuji.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class FileCenterFirstActivity_ViewBinding implements Unbinder {
  private FileCenterFirstActivity target;

  private View btnSelectTypeView;

  public FileCenterFirstActivity_ViewBinding(FileCenterFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileCenterFirstActivity_ViewBinding(final FileCenterFirstActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the click method in the message.
    view = Utils.findRequiredView(source, R.id.btn_select_type, "method 'click'");
    btnSelectTypeView = view;
    // The debouncing listener ignores taps that follow each other too quickly, so a double tap
    // opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    FileCenterFirstActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSelectTypeView.setOnClickListener(null);
    btnSelectTypeView = null;
  }
}
