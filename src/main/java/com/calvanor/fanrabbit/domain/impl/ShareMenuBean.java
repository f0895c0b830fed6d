/*
 * Describes one entry in a share menu, set up through its only constructor. It pairs an icon
 * resource, a label and the SHARE_MEDIA target.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share target: its icon, its name and the platform.
 */
public class ShareMenuBean extends BaseBean {

    /**
     * Icon drawable.
     */
    private int menuId;
    private String menuName;
    private SHARE_MEDIA shareMedia;

    /**
     * Values are fixed at construction because there are no setters.
     */
    public ShareMenuBean(int menuId, String menuName, SHARE_MEDIA shareMedia) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.shareMedia = shareMedia;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }
}
