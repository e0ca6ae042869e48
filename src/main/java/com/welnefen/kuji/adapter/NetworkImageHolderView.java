/*
 * Supplies the page view for a banner carousel: createView builds one full-stretch ImageView and
 * keeps it, and UpdateUI then loads the page's image URL into that same view with a placeholder
 * while loading, so UpdateUI depends on createView having run first on this instance.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnefen.kuji.R;

/**
 * 轮播图加载网络图片的Holder
 */
public class NetworkImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context.getApplicationContext())
                .load(data)
                .placeholder(R.drawable.ic_arl_def)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
