package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Today's recommendation; no field of it is read yet.
 */
public class RecommendBean extends BaseBean {

}
