/*
 * Binds the three views of an item_interest_video_list row (centre image, play count and date) to
 * InterestVideoAdapter.InterestViewHolder by id and type, and releases them on unbind. A missing
 * view raises an error naming the quoted field.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class InterestVideoAdapter$InterestViewHolder_ViewBinding implements Unbinder {
  private InterestVideoAdapter.InterestViewHolder target;

  public InterestVideoAdapter$InterestViewHolder_ViewBinding(
      InterestVideoAdapter.InterestViewHolder target, View source) {
    this.target = target;

    target.ivCenterImage = Utils.findRequiredViewAsType(source, R.id.iv_center_image, "field 'ivCenterImage'", ImageView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    InterestVideoAdapter.InterestViewHolder target = this.target;
    // Only one unbind is allowed: the first clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCenterImage = null;
    target.tvPlayNum = null;
    target.tvDate = null;
  }
}
