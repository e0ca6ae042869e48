/*
 * Fills the left and right title fields of the two-title row holder and clears them on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$TitleWithRightHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.TitleWithRightHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$TitleWithRightHolder_ViewBinding(
      HomeFragment.HomeFrgBodyAdapter.TitleWithRightHolder target, View source) {
    this.target = target;

    // The adapter later routes clicks by the text placed in tvRightTitle, so both views must exist
    // in the layout.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.TitleWithRightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTitle = null;
    target.tvRightTitle = null;
  }
}
