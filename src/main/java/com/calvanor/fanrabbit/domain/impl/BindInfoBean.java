/*
 * Decides from four string flags whether exactly one account binding is set.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class BindInfoBean extends BaseBean {

    public String bound_phone;
    public String bound_qq;
    public String bound_weibo;
    public String bound_wechat;

    private boolean isOnlyOneBinding = false;//有且只有一种方式是绑定的

    /**
     * Sums the four parsed flags and overwrites the field, so a value passed to setOnlyOneBinding
     * never survives this call. For example, bound_phone "1" with the others null gives 1 and
     * true, while two "1" values give 2 and false.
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
     * Treats null or empty input as 0 (not bound); throws NumberFormatException on other
     * non-numeric input.
     */
    private int parserInt(String str){
        if (str == null || str.isEmpty()) {
            return 0;
        }
        return Integer.parseInt(str);
    }
}
