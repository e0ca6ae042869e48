/*
 * Fills the Banner field of the top banner row holder and clears it on unbind. ButterKnife.bind in
 * the holder's constructor reaches this class by its name.
 */
package com.welnefen.kuji.fragment1;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnefen.kuji.R;
import com.youth.banner.Banner;

public class HomeFragment$HomeFrgBodyAdapter$TopBannerHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeFrgBodyAdapter.TopBannerHolder target;

  @UiThread
  public HomeFragment$HomeFrgBodyAdapter$TopBannerHolder_ViewBinding(
      HomeFragment.HomeFrgBodyAdapter.TopBannerHolder target, View source) {
    this.target = target;

    // The view at banner_top must be a com.youth.banner Banner, otherwise the lookup throws.
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", Banner.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeFrgBodyAdapter.TopBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerTop = null;
  }
}
