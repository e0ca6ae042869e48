// Stand-in for youth Banner 1.4 (com.youth.banner), served only as 2.x with another API: page click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
