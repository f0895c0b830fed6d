/*
 * Carries the tribe management menu for the current user: the flags for dissolving and handing
 * over, the user's position and the menu items to show. The flags are strings such as "1" or "2",
 * so compare them with equals on the literal, and read null as a missing key.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * The tribe management menu of the user and what the user may do.
 */
public class TribeManageMenuBean extends BaseBean {

    /**
     * "1" when the tribe may be dissolved.
     */
    @SerializedName("is_dissolve")
    private String isDissolve;
    /**
     * "1" when the tribe may be handed over.
     */
    @SerializedName("is_transfer")
    private String isTransfer;
    /**
     * Phone as sent, or null when missing.
     */
    private String phone;
    /**
     * "2" for the chairman.
     */
    @SerializedName("position_type")
    private String positionType;
    /**
     * Menu items come in the order the reply gives. Each item's name is the key to act on, and
     * title and icon are for display.
     */
    @SerializedName("menu_list")
    private List<MenuListBean> menuList;

    public String getIsDissolve() {
        return isDissolve;
    }

    public String getIsTransfer() {
        return isTransfer;
    }

    public String getPhone() {
        return phone;
    }

    public String getPositionType() {
        return positionType;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public static class MenuListBean extends BaseBean {

        /**
         * Menu key.
         */
        private String name;
        private String title;
        private String icon;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
