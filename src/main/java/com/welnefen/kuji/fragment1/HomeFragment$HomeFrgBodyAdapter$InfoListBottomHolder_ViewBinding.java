/*
 * Fills the single button field of the holder for the "more articles" row and clears it on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$InfoListBottomHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.InfoListBottomHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$InfoListBottomHolder_ViewBinding(HomeFragment.HomeFrgBodyAdapter.InfoListBottomHolder target,
      View source) {
    this.target = target;

    target.btnInfoToMore = Utils.findRequiredViewAsType(source, R.id.btn_to_more_info, "field 'btnInfoToMore'", Button.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.InfoListBottomHolder target = this.target;
    // A second unbind call fails here because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInfoToMore = null;
  }
}
