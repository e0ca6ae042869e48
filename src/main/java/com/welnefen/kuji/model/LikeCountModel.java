/*
 * Pairs an int type code with a count kept as a String. The count is never parsed, so non-numeric
 * text passes through unchanged.
 */
package com.welnefen.kuji.model;

public class LikeCountModel {
    private int type;
    private String count;

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "LikeCountModel{" +
                "type=" + type +
                ", count='" + count + '\'' +
                '}';
    }
}
