/*
 * Gson model of a release offered for update; LaunchDialogHelper shows its version and content,
 * opens its url and reads isForce.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A released app version.
 */
public class VersionBean extends BaseBean {

    private String version;
    private String url;
    private String content;
    /**
     * A text flag; LaunchDialogHelper treats only "1" as forced, and any other value or null as an
     * optional update.
     */
    @SerializedName("is_force")
    private String isForce;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getIsForce() {
        return isForce;
    }
}
