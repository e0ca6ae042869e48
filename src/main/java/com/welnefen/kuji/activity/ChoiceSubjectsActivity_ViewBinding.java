/*
 * Finds the subject picker's two lists, back area, title and right-hand label in the given view
 * and assigns them to the activity's fields. The one-argument form searches the window's decor
 * view. Every lookup is required, so a missing id fails during construction. unbind nulls the
 * fields and may run only once.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class ChoiceSubjectsActivity_ViewBinding implements Unbinder {
  private ChoiceSubjectsActivity target;

  public ChoiceSubjectsActivity_ViewBinding(ChoiceSubjectsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceSubjectsActivity_ViewBinding(ChoiceSubjectsActivity target, View source) {
    this.target = target;

    target.lvOne = Utils.findRequiredViewAsType(source, R.id.lv_one, "field 'lvOne'", ListView.class);
    target.lvTwo = Utils.findRequiredViewAsType(source, R.id.lv_two, "field 'lvTwo'", ListView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceSubjectsActivity target = this.target;
    // Target is cleared first, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOne = null;
    target.lvTwo = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
