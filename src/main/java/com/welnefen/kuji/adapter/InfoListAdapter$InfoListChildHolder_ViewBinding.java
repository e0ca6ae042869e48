/*
 * Assigns the five views of an item_info_list_child row (title, date, read count, image and video
 * icon) to InfoListAdapter.InfoListChildHolder, and clears them on unbind. Each lookup finds a
 * view by id and casts it to the field's type; the quoted field name labels the error raised if
 * that view is absent.
 */
package com.welnefen.kuji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class InfoListAdapter$InfoListChildHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.InfoListChildHolder target;

  public InfoListAdapter$InfoListChildHolder_ViewBinding(InfoListAdapter.InfoListChildHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.seven_tv_title_one, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.seven_tv_date_one, "field 'date'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.seven_tv_read_count_one, "field 'readNum'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.seven_left_img_one, "field 'ivHead'", ImageView.class);
    target.ivSmallVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_video_icon, "field 'ivSmallVideoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListAdapter.InfoListChildHolder target = this.target;
    // Because target is nulled before the fields, any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.readNum = null;
    target.ivHead = null;
    target.ivSmallVideoIcon = null;
  }
}
