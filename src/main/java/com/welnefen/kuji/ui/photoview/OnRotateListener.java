package com.welnefen.kuji.ui.photoview;

/**
 * Callback for a photo rotation. It receives an angle and an x/y pair.
 */
interface OnRotateListener {

    /**
     * Is called when the photo is rotated.
     */
    void onRotate(float angle, float x, float y);
}
