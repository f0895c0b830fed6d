package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Category with id, name and description, all kept as raw strings.
 */
public class CategoryBean extends BaseBean {

    public String id;
    public String name;
    public String description;
}
