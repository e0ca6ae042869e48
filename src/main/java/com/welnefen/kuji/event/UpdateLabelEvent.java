/*
 * Has the same shape as RefreshAskFragmentEvent: one isUpdateTags boolean, set in the only
 * constructor and changeable through setUpdateTags.
 */
package com.welnefen.kuji.event;

public class UpdateLabelEvent {
    private boolean isUpdateTags;

    public UpdateLabelEvent(boolean isUpdateTags) {
        this.isUpdateTags = isUpdateTags;
    }

    public boolean isUpdateTags() {
        return isUpdateTags;
    }

    public void setUpdateTags(boolean updateTags) {
        isUpdateTags = updateTags;
    }

    @Override
    public String toString() {
        return "UpdateLabelEvent{" +
                "isUpdateTags=" + isUpdateTags +
                '}';
    }
}
