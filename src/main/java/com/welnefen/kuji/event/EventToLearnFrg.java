/*
 * Carries a single changeType string, null until setChangeType is called.
 */
package com.welnefen.kuji.event;

public class EventToLearnFrg {
    private String changeType;

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }
}
