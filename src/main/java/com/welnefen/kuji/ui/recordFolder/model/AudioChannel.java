/*
 * Maps each channel choice to its AudioFormat input mask: MONO gives CHANNEL_IN_MONO, and STEREO
 * falls through to CHANNEL_IN_STEREO.
 */
package com.welnefen.kuji.ui.recordFolder.model;

import android.media.AudioFormat;

public enum  AudioChannel {
    STEREO,MONO;

    public int getChannel() {
        switch (this) {
            case MONO:
                return AudioFormat.CHANNEL_IN_MONO;
        }
        return AudioFormat.CHANNEL_IN_STEREO;
    }
}
