// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, not served): one chosen file,
// its compressed and cut copies and its mime type. Serializable, as the app keeps it in drafts.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    /**
     * No setter exists, so cutPath stays null; the library sets it after a crop.
     */
    private String cutPath;
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
