/*
 * Holds one task's id, name, key, progress counts, experience, contribution and receive time, all
 * as Strings that need parsing for math.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class TaskBean extends BaseBean {
    public String id;
    public String name;
    public String key;
    public String schedule_total;
    public String schedule_completion;
    public String receive_at;
    public String experience;
    public String contribution;
    public String variable;
}
