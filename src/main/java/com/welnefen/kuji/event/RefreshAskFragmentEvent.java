/*
 * Carries one isUpdateTags boolean, given to the only constructor and changeable through
 * setUpdateTags; toString prints it as isUpdateTags=true or false.
 */
package com.welnefen.kuji.event;

public class RefreshAskFragmentEvent {
    private boolean isUpdateTags;

    public RefreshAskFragmentEvent(boolean isUpdateTags) {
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
        return "RefreshAskFragmentEvent{" +
                "isUpdateTags=" + isUpdateTags +
                '}';
    }
}
