/*
 * Fills the four view fields of an excellent-course card holder from its inflated item view, and
 * can clear them again exactly once. ButterKnife.bind in the holder's constructor reaches this
 * class by its name. The constructor performs every lookup, and unbind reverses them in the same
 * field order.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$ExcellentCourseChildHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.ExcellentCourseChildHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$ExcellentCourseChildHolder_ViewBinding(HomeFragment.HomeFrgBodyAdapter.ExcellentCourseChildHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, when the ID is absent from the layout or the
    // view has another type, so the layout and the holder fields must change together.
    target.fourIvOne = Utils.findRequiredViewAsType(source, R.id.four_iv_one, "field 'fourIvOne'", ImageView.class);
    target.fourTvTitleOne = Utils.findRequiredViewAsType(source, R.id.four_tv_title_one, "field 'fourTvTitleOne'", TextView.class);
    target.fourTvContentOne = Utils.findRequiredViewAsType(source, R.id.four_tv_content_one, "field 'fourTvContentOne'", TextView.class);
    target.tvShowNum = Utils.findRequiredViewAsType(source, R.id.tv_show_num, "field 'tvShowNum'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.ExcellentCourseChildHolder target = this.target;
    // The first unbind nulls the target, so any later call ends here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fourIvOne = null;
    target.fourTvTitleOne = null;
    target.fourTvContentOne = null;
    target.tvShowNum = null;
  }
}
