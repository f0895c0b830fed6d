/*
 * Holds a status code and a topic id, with no behaviour.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class TopicGoodBean extends BaseBean {

    public int status;
    public String topic_id;
}
