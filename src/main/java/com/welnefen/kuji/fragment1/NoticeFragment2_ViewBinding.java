/*
 * Looks up the pager and the tab layout by id in source and assigns them to the NoticeFragment2
 * fields, failing if either view is missing or of the wrong type.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.welnefen.kuji.R;

public class NoticeFragment2_ViewBinding implements Unbinder {
  private NoticeFragment2 target;

  public NoticeFragment2_ViewBinding(NoticeFragment2 target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout_2 = Utils.findRequiredViewAsType(source, R.id.tl_notice, "field 'mTabLayout_2'", CommonTabLayout.class);
  }

  /**
   * Nulls the fields so the fragment drops its view references. A second call throws because
   * target is already cleared.
   */
  @Override
  public void unbind() {
    NoticeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout_2 = null;
  }
}
