/*
 * Plugs Glide into the picture selector's ImageEngine through a single shared instance. The
 * preview overload loads a Bitmap and then chooses between the normal ImageView and the
 * subsampling long-image view by the picture's proportions. It shows one view and hides the other,
 * and pairs onShowLoading with onHideLoading on success and on failure. Folder and grid thumbnails
 * are centre-cropped.
 */
package com.welnefen.kuji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, done by Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Holds no state, so one instance serves every caller of createGlideEngine.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // A tall picture goes to the long-image view, any other to the plain one; the preview's
        // loading indicator follows the load.
        callback.onShowLoading();
        // asBitmap is needed because the width and height of a decoded Bitmap decide which view
        // shows the image.
        Glide.with(context).asBitmap().load(url).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Hides the indicator on failure too, so the preview does not spin forever.
                callback.onHideLoading();
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (resource == null) {
                    // A null resource only clears the normal ImageView; the indicator is not
                    // hidden on this path.
                    super.setResource(null);
                    return;
                }
                callback.onHideLoading();
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views is visible afterwards.
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    super.setResource(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap decodes only a still frame, so an animated file shows as a single picture in
        // the folder list.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
