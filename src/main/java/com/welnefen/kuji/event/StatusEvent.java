package com.welnefen.kuji.event;

/**
 * Asks the main screen to recolour its status bar (-1: the default colour).
 */
public class StatusEvent {

    private final int colorRes;

    public StatusEvent(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
