/*
 * Fills the four clickable layout fields of the navigation-button row holder and clears them on
 * unbind. ButterKnife.bind in the holder's constructor reaches this class by its name. The adapter
 * attaches click listeners to these layouts after they are filled.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;

public class HomeFragment$HomeFrgBodyAdapter$SecondFiveButtonHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.SecondFiveButtonHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$SecondFiveButtonHolder_ViewBinding(
      HomeFragment.HomeFrgBodyAdapter.SecondFiveButtonHolder target, View source) {
    this.target = target;

    // All four entries are looked up as LinearLayout; a view of another type at any of these IDs
    // makes construction throw.
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.llSecret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'llSecret'", LinearLayout.class);
    target.llJobTest = Utils.findRequiredViewAsType(source, R.id.ll_job_test, "field 'llJobTest'", LinearLayout.class);
    target.llInterest = Utils.findRequiredViewAsType(source, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.SecondFiveButtonHolder target = this.target;
    // Calling unbind twice throws here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCourse = null;
    target.llSecret = null;
    target.llJobTest = null;
    target.llInterest = null;
  }
}
