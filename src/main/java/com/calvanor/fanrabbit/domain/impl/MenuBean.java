/*
 * A menu entry built on the client with no JSON mapping. Values are set only in the constructors
 * and read through getters.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A menu entry built on the client: id, text, the tag that clicks switch on, optional icon.
 */
public class MenuBean extends BaseBean {

    private int menuId;
    private String menuMsg;
    private int titleId;
    private int menuResId;

    /**
     * Leaves menuResId at 0, the int default, for an entry built without an icon.
     */
    public MenuBean(int menuId, String menuMsg, int titleId) {
        this.menuId = menuId;
        this.menuMsg = menuMsg;
        this.titleId = titleId;
    }

    /**
     * Delegates to the three-argument constructor first, then stores the icon resource.
     */
    public MenuBean(int menuId, String menuMsg, int titleId, int menuResId) {
        this(menuId, menuMsg, titleId);
        this.menuResId = menuResId;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuMsg() {
        return menuMsg;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getMenuResId() {
        return menuResId;
    }
}
