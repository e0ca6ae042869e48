/*
 * Holds an image URL and id in private capitalized fields; setter parameters share those names, so
 * this selects the field.
 */
package com.welnefen.kuji.bean;

public class UploadImgBean {

    private String ImageUrl;
    private String ImageId;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String ImageId) {
        this.ImageId = ImageId;
    }
}
