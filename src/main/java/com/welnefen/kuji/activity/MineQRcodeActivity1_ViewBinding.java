/*
 * Looks up MineQRcodeActivity1's tab strip, pager, title text and back row by id and assigns them
 * to the activity's fields. unbind nulls all four fields and refuses to run a second time.
 */
package com.welnefen.kuji.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welnefen.kuji.R;

public class MineQRcodeActivity1_ViewBinding implements Unbinder {
  private MineQRcodeActivity1 target;

  public MineQRcodeActivity1_ViewBinding(MineQRcodeActivity1 target) {
    // Uses the window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public MineQRcodeActivity1_ViewBinding(MineQRcodeActivity1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a wrong view type instead of leaving the
    // field null.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineQRcodeActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.tvTitle = null;
    target.llBack = null;
  }
}
