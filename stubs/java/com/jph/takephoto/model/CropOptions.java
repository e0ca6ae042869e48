// Stand-in for the TakePhoto fork (com.jph.takephoto), not served by any registry: crop aspect ratio.
package com.jph.takephoto.model;

public class CropOptions {
    private int aspectX = 1;
    private int aspectY = 1;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this; // the stand-in always crops by itself
        }

        public CropOptions create() {
            return options;
        }
    }
}
