/*
 * Pairs an image's URI and key with an isAdd flag. The four constructors set all three, only the
 * URI, only the flag, or nothing. Any field a constructor skips stays null or false until its
 * setter is called.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class UploadImgBean extends BaseBean {
    private String imgUri;
    private String imgKey;
    private boolean isAdd;

    public UploadImgBean(String imgUri, String imgKey, boolean isAdd) {
        this.imgUri = imgUri;
        this.imgKey = imgKey;
        this.isAdd = isAdd;
    }

    public UploadImgBean(String imgUri) {
        this.imgUri = imgUri;
    }

    public UploadImgBean(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public UploadImgBean() {

    }

    public String getImgKey() {
        return imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    /**
     * Returns false unless a constructor or setAdd set the flag.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
