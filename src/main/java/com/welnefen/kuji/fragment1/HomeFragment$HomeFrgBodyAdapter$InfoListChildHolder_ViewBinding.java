/*
 * Fills the five view fields of an article-list row holder and clears them on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name. The field names
 * differ from the layout IDs, so the pairing below is the only link between them.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$InfoListChildHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.InfoListChildHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$InfoListChildHolder_ViewBinding(
      HomeFragment.HomeFrgBodyAdapter.InfoListChildHolder target, View source) {
    this.target = target;

    // Field and ID names do not match here, for example title comes from seven_tv_title_one;
    // renaming either side must keep this pairing and the @BindView annotation in the holder in
    // step.
    target.title = Utils.findRequiredViewAsType(source, R.id.seven_tv_title_one, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.seven_tv_date_one, "field 'date'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.seven_tv_read_count_one, "field 'readNum'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.seven_left_img_one, "field 'ivHead'", ImageView.class);
    target.ivSmallVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_video_icon, "field 'ivSmallVideoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.InfoListChildHolder target = this.target;
    // A repeated unbind ends in this exception because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.readNum = null;
    target.ivHead = null;
    target.ivSmallVideoIcon = null;
  }
}
