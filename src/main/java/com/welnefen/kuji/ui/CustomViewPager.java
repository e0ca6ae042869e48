/*
 * Subclass of the banner library's BannerViewPager that adds no behaviour and only passes its two
 * constructors through.
 */
package com.welnefen.kuji.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.view.BannerViewPager;

public class CustomViewPager extends BannerViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
