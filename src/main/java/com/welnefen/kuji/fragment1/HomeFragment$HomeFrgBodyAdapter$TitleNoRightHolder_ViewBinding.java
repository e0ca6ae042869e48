/*
 * Fills the title text field of the single-title row holder and clears it on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$TitleNoRightHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.TitleNoRightHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$TitleNoRightHolder_ViewBinding(
      HomeFragment.HomeFrgBodyAdapter.TitleNoRightHolder target, View source) {
    this.target = target;

    // This holder's tvLeftTitle comes from tv_title_single_left, not from the tv_left_title used
    // by the two-title row.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_single_left, "field 'tvLeftTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.TitleNoRightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTitle = null;
  }
}
