/*
 * Fills the six view fields of a hot-video card holder from its inflated item view, and clears
 * them on unbind. ButterKnife.bind in the holder's constructor reaches this class by its name.
 * After construction the holder can be bound by the adapter; after unbind every field is null and
 * a second unbind throws.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$HotVideoChildHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.HotVideoChildHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$HotVideoChildHolder_ViewBinding(HomeFragment.HomeFrgBodyAdapter.HotVideoChildHolder target,
      View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails, so it
    // should keep naming the real field.
    target.sixLeftImgOne = Utils.findRequiredViewAsType(source, R.id.six_left_img_one, "field 'sixLeftImgOne'", ImageView.class);
    target.sixTvTitleOne = Utils.findRequiredViewAsType(source, R.id.six_tv_title_one, "field 'sixTvTitleOne'", TextView.class);
    target.sixTvNameOne = Utils.findRequiredViewAsType(source, R.id.six_tv_name_one, "field 'sixTvNameOne'", TextView.class);
    target.sixTvContentOne = Utils.findRequiredViewAsType(source, R.id.six_tv_content_one, "field 'sixTvContentOne'", TextView.class);
    // The play control is looked up as a Button, so the view at this ID must be a Button or a
    // subclass of it.
    target.sixBtnPlayOne = Utils.findRequiredViewAsType(source, R.id.six_btn_play_one, "field 'sixBtnPlayOne'", Button.class);
    target.sixTvPlayCountOne = Utils.findRequiredViewAsType(source, R.id.six_tv_play_count_one, "field 'sixTvPlayCountOne'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.HotVideoChildHolder target = this.target;
    // Setting the target to null before clearing fields makes a repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sixLeftImgOne = null;
    target.sixTvTitleOne = null;
    target.sixTvNameOne = null;
    target.sixTvContentOne = null;
    target.sixBtnPlayOne = null;
    target.sixTvPlayCountOne = null;
  }
}
