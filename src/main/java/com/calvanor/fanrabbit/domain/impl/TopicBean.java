/*
 * Holds one topic entry as plain public fields with no logic. Author details nest two levels deep:
 * UserObj, then its base User. The linked topic sits in Topic and images sit in a list of
 * CoverBean. Counters are ints, except reply_count, which is a String.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class TopicBean extends BaseBean {

    public String cover;
    public String title;
    public int weight;
    public String excerpt;
    public UserObj user;
    public int topic_type;
    public int id;
    public int praised;
    public int praise_count;
    public String created_at;
    public int topic_id;
    public int is_praised;
    public String reply_count;
    public Topic topic;

    public List<CoverBean> covers;
    public String avatar;
    public String nick_name;

    public static class Topic {
        public String title;
        public int id;
        public String cover;
        public String excerpt;
      }
    public static class CoverBean {
        public String src;
        public String type;
    }
    public static class UserObj {
        public User base;
        public String id;
    }
    public static class User {
        public String center_id;
        public String username;
        public String avatar;
    }
}
