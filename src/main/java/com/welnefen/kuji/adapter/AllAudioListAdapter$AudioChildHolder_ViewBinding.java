/*
 * Attaches the image and three text views of an audio row to the holder's fields, and detaches
 * them. Each lookup in the constructor checks both that the id exists in the row and that the view
 * has the stated type. unbind clears the four fields and its own target, so a second call throws
 * IllegalStateException.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class AllAudioListAdapter$AudioChildHolder_ViewBinding implements Unbinder {
  private AllAudioListAdapter.AudioChildHolder target;

  public AllAudioListAdapter$AudioChildHolder_ViewBinding(AllAudioListAdapter.AudioChildHolder target,
      View source) {
    this.target = target;

    target.fiveLeftImgOne = Utils.findRequiredViewAsType(source, R.id.five_left_img_one, "field 'fiveLeftImgOne'", ImageView.class);
    target.fiveTvTitleOne = Utils.findRequiredViewAsType(source, R.id.five_tv_title_one, "field 'fiveTvTitleOne'", TextView.class);
    target.fiveTvNameOne = Utils.findRequiredViewAsType(source, R.id.five_tv_name_one, "field 'fiveTvNameOne'", TextView.class);
    target.fiveTvContentOne = Utils.findRequiredViewAsType(source, R.id.five_tv_content_one, "field 'fiveTvContentOne'", TextView.class);
  }

  @Override
  public void unbind() {
    AllAudioListAdapter.AudioChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the holder's references to the row's views.
    target.fiveLeftImgOne = null;
    target.fiveTvTitleOne = null;
    target.fiveTvNameOne = null;
    target.fiveTvContentOne = null;
  }
}
