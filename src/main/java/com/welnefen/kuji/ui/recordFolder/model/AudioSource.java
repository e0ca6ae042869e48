/*
 * Maps each choice to a MediaRecorder audio source constant: CAMCORDER gives its own constant, and
 * MIC falls through to MIC.
 */
package com.welnefen.kuji.ui.recordFolder.model;

import android.media.MediaRecorder;

public enum  AudioSource {
    MIC,CAMCORDER;

    public int getSource() {
        switch (this) {
            case CAMCORDER:
                return MediaRecorder.AudioSource.CAMCORDER;
        }
        return MediaRecorder.AudioSource.MIC;
    }
}
