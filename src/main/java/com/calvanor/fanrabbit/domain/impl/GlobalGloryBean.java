/*
 * Gson model of one glory wall entry. The parsed fields are text, createdDate included, so callers
 * convert the seconds themselves. isTop and selected have setters, so pinning and selection can
 * change on the client after parsing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * An entry of a tribe's glory wall.
 */
public class GlobalGloryBean extends BaseBean {

    private String id;
    private String title;
    private String image;
    /**
     * Epoch seconds.
     */
    @SerializedName("created_date")
    private String createdDate;
    /**
     * "1" pinned to the top row.
     */
    @SerializedName("is_top")
    private String isTop;
    /**
     * Set on the client while editing the wall.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getIsTop() {
        return isTop;
    }

    /**
     * Takes the same text codes as the server, such as "1" for pinned.
     */
    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
