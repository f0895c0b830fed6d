/*
 * One menu entry: title, banner, url, url type and native config, all public Strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class IndexMenuBean extends BaseBean {
    public String title;
    public String banner;
    public String url;
    public String url_type;
    public String native_config;
}
