package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class BindInfoBean extends BaseBean {

    public String bound_phone;
    public String bound_qq;
    public String bound_weibo;
    public String bound_wechat;

    private boolean isOnlyOneBinding = false;//有且只有一种方式是绑定的

    /**
     * Recomputed on every call, so any value from the setter is overwritten. True only when the
     * four flags sum to exactly 1, e.g. "1","0","0","0".
     */
    public boolean isOnlyOneBinding() {
        if (parserInt(bound_phone)+parserInt(bound_qq)+parserInt(bound_weibo)+parserInt(bound_wechat) == 1){
            isOnlyOneBinding = true;
        }else {
            isOnlyOneBinding =false;
        }
        return isOnlyOneBinding;
    }

    public void setOnlyOneBinding(boolean onlyOneBinding) {
        isOnlyOneBinding = onlyOneBinding;
    }

    /**
     * Throws NumberFormatException on null or non-numeric input, so all four bound_ fields must be
     * present.
     */
    private int parserInt(String str){
        return Integer.parseInt(str);
    }
}
