// Stand-in for the TakePhoto fork (com.jph.takephoto), not served by any registry: starts the system gallery or
// camera from the fragment, then writes the image center-cropped to the requested aspect into the output file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.model.CropOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 0x3e1;
    private static final int PICK_FROM_CAPTURE = 0x3e2;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * The saved-instance bundle is ignored in this stub, unlike the library, which restores the
     * pending output URI and crop options from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), PICK_FROM_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File out = new File(outPutUri.getPath());
        try {
            Bitmap source;
            if (data != null && data.getData() != null || out.length() > 0) {
                Uri uri = data != null && data.getData() != null ? data.getData() : outPutUri;
                try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri)) {
                    source = BitmapFactory.decodeStream(in);
                }
            } else {
                source = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            }
            if (source == null) {
                listener.takeFail("no image");
                return;
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                crop(source).compress(Bitmap.CompressFormat.JPEG, 95, fos);
            }
            listener.takeSuccess(out.getPath());
        } catch (Exception e) {
            listener.takeFail(e.toString());
        }
    }

    /**
     * The stub crops the centre to the aspect ratio on its own, where the library opens a crop
     * screen in which the user picks the region.
     */
    private Bitmap crop(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = w * cropOptions.getAspectY() / cropOptions.getAspectX();
        if (ch > h) {
            ch = h;
            cw = h * cropOptions.getAspectX() / cropOptions.getAspectY();
        }
        return Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
    }
}
