/*
 * Six public string fields and no logic; every field defaults to null.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class BannerBean extends BaseBean {
    public String img;
    public String url;
    public String url_type;
    public String title;
    public String banner;
    public String native_config;
}
