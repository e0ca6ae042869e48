/*
 * Shows a title-less dialog pinned to the bottom at full width over a transparent window
 * background. All three rows share one click handler, onItemClick, which subclasses override to
 * add entries. Any click closes the sheet, but only the first row reports to the listener.
 */
package com.welnefen.kuji.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welnefen.kuji.R;

/**
 * A bottom sheet with one "choose a photo" entry and cancel; the entry calls openCamera().
 */
public class PhotoDialogForOne extends Dialog {
    /**
     * Protected so that the subclass can store and call its extended listener here.
     */
    protected OnClickListener listener;

    public interface OnClickListener {
        void openCamera();
    }

    public PhotoDialogForOne(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_select);
        Window window = getWindow();
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A method reference, so a subclass's override of onItemClick receives the clicks.
        View.OnClickListener click = this::onItemClick;
        findViewById(R.id.tv_photo_camera).setOnClickListener(click);
        findViewById(R.id.tv_photo_gallery).setOnClickListener(click);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(click);
        ((TextView) findViewById(R.id.tv_photo_camera)).setText("选择照片");
        // Hidden here; the subclass shows it again.
        findViewById(R.id.tv_photo_gallery).setVisibility(View.GONE);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    protected void onItemClick(View v) {
        dismiss();
        // Cancel, and the gallery row when shown, only close the sheet.
        if (listener != null && v.getId() == R.id.tv_photo_camera) {
            listener.openCamera();
        }
    }
}
