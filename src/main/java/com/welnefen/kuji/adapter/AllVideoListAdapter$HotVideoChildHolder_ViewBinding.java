/*
 * Binds the cover image, four text views and the play button of a video row to the holder's
 * fields, and later releases them. The constructor resolves each id in the row and requires the
 * stated type, so a layout that lacks one of these ids or uses another widget type fails when the
 * holder is created. unbind clears all six fields and its own target, and throws if called a
 * second time.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class AllVideoListAdapter$HotVideoChildHolder_ViewBinding implements Unbinder {
  private AllVideoListAdapter.HotVideoChildHolder target;

  public AllVideoListAdapter$HotVideoChildHolder_ViewBinding(
      AllVideoListAdapter.HotVideoChildHolder target, View source) {
    this.target = target;

    target.sixLeftImgOne = Utils.findRequiredViewAsType(source, R.id.six_left_img_one, "field 'sixLeftImgOne'", ImageView.class);
    target.sixTvTitleOne = Utils.findRequiredViewAsType(source, R.id.six_tv_title_one, "field 'sixTvTitleOne'", TextView.class);
    target.sixTvNameOne = Utils.findRequiredViewAsType(source, R.id.six_tv_name_one, "field 'sixTvNameOne'", TextView.class);
    target.sixTvContentOne = Utils.findRequiredViewAsType(source, R.id.six_tv_content_one, "field 'sixTvContentOne'", TextView.class);
    target.sixBtnPlayOne = Utils.findRequiredViewAsType(source, R.id.six_btn_play_one, "field 'sixBtnPlayOne'", Button.class);
    target.sixTvPlayCountOne = Utils.findRequiredViewAsType(source, R.id.six_tv_play_count_one, "field 'sixTvPlayCountOne'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields is what makes a repeated unbind detectable.
    AllVideoListAdapter.HotVideoChildHolder target = this.target;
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
