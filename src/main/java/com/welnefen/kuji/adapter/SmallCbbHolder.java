/*
 * Shows one small banner image per page of a ConvenientBanner. createView builds an ImageView and
 * keeps it in a field, and UpdateUI later loads the entry's banner into that same view through
 * Glide. createView must therefore run before UpdateUI.
 */
package com.welnefen.kuji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welnefen.kuji.R;
import com.welnefen.kuji.model.SmallBannerModel;

public class SmallCbbHolder implements Holder<SmallBannerModel.DataEntity> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the whole view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, SmallBannerModel.DataEntity data) {
        Glide.with(context.getApplicationContext())
                .load(data.getBanner())
                .placeholder(R.drawable.ic_arl_def)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
