/*
 * Carries a map of selected labels; the constructor and setter keep the given map reference, so
 * later changes to it show through getSelMulti, and toString prints the map's own rendering.
 */
package com.welnefen.kuji.event;

import java.util.Map;

public class MultiLabelSelEvent {
    private Map<String, String> selMulti;

    public MultiLabelSelEvent(Map<String, String> selMulti) {
        this.selMulti = selMulti;
    }

    public Map<String, String> getSelMulti() {
        return selMulti;
    }

    public void setSelMulti(Map<String, String> selMulti) {
        this.selMulti = selMulti;
    }

    @Override
    public String toString() {
        return "MultiLabelSelEvent{" +
                "selMulti=" + selMulti +
                '}';
    }
}
