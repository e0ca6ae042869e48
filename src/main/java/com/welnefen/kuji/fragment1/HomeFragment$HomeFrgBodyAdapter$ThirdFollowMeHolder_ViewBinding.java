/*
 * Fills the six view fields of the follow-along row holder and clears them on unbind.
 * ButterKnife.bind in the holder's constructor reaches this class by its name. The adapter writes
 * the weekday, image, title, description and learner count into these views and hangs the follow
 * click on the button.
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

public class HomeFragment$HomeFrgBodyAdapter$ThirdFollowMeHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.ThirdFollowMeHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$ThirdFollowMeHolder_ViewBinding(
      HomeFragment.HomeFrgBodyAdapter.ThirdFollowMeHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is missing or of another type, so a
    // layout edit that drops or retypes one of these IDs breaks holder creation.
    target.thirdTvTopWeek = Utils.findRequiredViewAsType(source, R.id.third_tv_top_week, "field 'thirdTvTopWeek'", TextView.class);
    target.thirdIvLeftImg = Utils.findRequiredViewAsType(source, R.id.third_iv_left_img, "field 'thirdIvLeftImg'", ImageView.class);
    target.thirdTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.third_tv_center_title, "field 'thirdTvCenterTitle'", TextView.class);
    target.thirdTvCenterContent = Utils.findRequiredViewAsType(source, R.id.third_tv_center_content, "field 'thirdTvCenterContent'", TextView.class);
    target.thirdTvCenterPersonCount = Utils.findRequiredViewAsType(source, R.id.third_tv_center_person_count, "field 'thirdTvCenterPersonCount'", TextView.class);
    // The learn control must be a Button or a subclass of it in the layout.
    target.thirdBtnLearn = Utils.findRequiredViewAsType(source, R.id.third_btn_learn, "field 'thirdBtnLearn'", Button.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.ThirdFollowMeHolder target = this.target;
    // After the first unbind the target is null, so any further call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirdTvTopWeek = null;
    target.thirdIvLeftImg = null;
    target.thirdTvCenterTitle = null;
    target.thirdTvCenterContent = null;
    target.thirdTvCenterPersonCount = null;
    target.thirdBtnLearn = null;
  }
}
