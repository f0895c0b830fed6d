/*
 * Three private strings that Gson fills by SerializedName, each with a plain getter and setter.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class GlobalCourseListBean extends BaseBean {


    /**
     * The field id is filled from the key courser_id, so the name in code differs from the name in
     * JSON.
     */
    @SerializedName("courser_id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @SerializedName("content")
    private String content;
    /**
     * The key path_date maps to pathDate.
     */
    @SerializedName("path_date")
    private String pathDate;

    public String getPathDate() {
        return pathDate;
    }

    public void setPathDate(String pathDate) {
        this.pathDate = pathDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
