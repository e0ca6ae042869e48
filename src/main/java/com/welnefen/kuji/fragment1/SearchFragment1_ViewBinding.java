/*
 * Binds and clears the four annotated view fields of SearchFragment1 by resource id;
 * ButterKnife.bind in SearchFragment1.initView creates it, and unbind releases the fields again.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment1_ViewBinding implements Unbinder {
  private SearchFragment1 target;

  /**
   * Each lookup finds the view under source by id and casts it to the field's type. A missing view
   * fails the bind instead of leaving a null field.
   */
  public SearchFragment1_ViewBinding(SearchFragment1 target, View source) {
    this.target = target;

    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment1 target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIv = null;
    target.searchEt = null;
    target.cancelBtn = null;
    target.mFlowLayout = null;
  }
}
