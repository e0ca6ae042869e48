/*
 * Fills the four view fields of a selected-audio card holder and clears them on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name. The adapter then
 * writes the cover image, title, teacher and description into these views.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$SelectedAudioChildHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.SelectedAudioChildHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$SelectedAudioChildHolder_ViewBinding(
      HomeFragment.HomeFrgBodyAdapter.SelectedAudioChildHolder target, View source) {
    this.target = target;

    // Each call throws when its ID is missing from the layout or the view is not of the requested
    // class, so the row fails at creation rather than at first use.
    target.fiveLeftImgOne = Utils.findRequiredViewAsType(source, R.id.five_left_img_one, "field 'fiveLeftImgOne'", ImageView.class);
    target.fiveTvTitleOne = Utils.findRequiredViewAsType(source, R.id.five_tv_title_one, "field 'fiveTvTitleOne'", TextView.class);
    target.fiveTvNameOne = Utils.findRequiredViewAsType(source, R.id.five_tv_name_one, "field 'fiveTvNameOne'", TextView.class);
    target.fiveTvContentOne = Utils.findRequiredViewAsType(source, R.id.five_tv_content_one, "field 'fiveTvContentOne'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.SelectedAudioChildHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiveLeftImgOne = null;
    target.fiveTvTitleOne = null;
    target.fiveTvNameOne = null;
    target.fiveTvContentOne = null;
  }
}
