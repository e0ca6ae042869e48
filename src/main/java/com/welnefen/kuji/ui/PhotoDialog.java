/*
 * Reuses its parent's bottom sheet, relabels the first row as the camera entry and shows the
 * gallery row. It handles gallery clicks itself and leaves camera and cancel to the parent.
 */
package com.welnefen.kuji.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welnefen.kuji.R;

/**
 * A bottom sheet offering camera, album and cancel; calls openCamera() or openGallery().
 */
public class PhotoDialog extends PhotoDialogForOne {

    public interface OnClickListener extends PhotoDialogForOne.OnClickListener {
        void openGallery();
    }

    public PhotoDialog(Context context) {
        super(context);
        ((TextView) findViewById(R.id.tv_photo_camera)).setText("拍照");
        findViewById(R.id.tv_photo_gallery).setVisibility(View.VISIBLE);
    }

    /**
     * Takes the extended listener so that both openGallery and openCamera can reach it.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemClick(View v) {
        if (v.getId() == R.id.tv_photo_gallery) {
            // The sheet closes before the callback, as it does in the parent.
            dismiss();
            if (listener != null) {
                ((OnClickListener) listener).openGallery();
            }
        } else {
            // Camera and cancel clicks go to the parent, which closes the sheet and calls
            // openCamera for the camera row.
            super.onItemClick(v);
        }
    }
}
