/*
 * Share settings; title starts as an empty string, the rest as null.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class ShareConfBean extends BaseBean {

    public String title = "";
    public String summary;
    public String thumb;
    public String url;
}
