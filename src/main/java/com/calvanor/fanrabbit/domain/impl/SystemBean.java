/*
 * Holds a page of system messages with paging values as Strings, plus nested types for one message
 * and a text entry.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class SystemBean extends BaseBean {
    public String total;
    public String lastPage;
    public List<SystemMessageBean> messages;
    public String currentPage;
    public String perPage;

    public static class SystemMessageBean extends BaseBean {
        public String id;
        /**
         * Kept as a raw Gson JsonObject, so callers look up each variable by key.
         */
        public JsonObject variables;
        public String content;
        public String created_at;
        public String updated_at;
        public UserInfoBean send_user;
    }

    public static class TextBean extends BaseBean {
        public String id;
        public String text;
        public String page;
    }
}
