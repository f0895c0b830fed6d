package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Recommended content of the home page; no field of it is read yet.
 */
public class IndexRecommendBean extends BaseBean {

}
