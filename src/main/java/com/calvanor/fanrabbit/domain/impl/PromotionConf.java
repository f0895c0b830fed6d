/*
 * Wraps a game's promotion settings in an extend object. Callers reach the approval flag and the
 * text through getExtend, which returns null when the reply has no extend key.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * The user's promotion settings for a game.
 */
public class PromotionConf extends BaseBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean extends BaseBean {

        /**
         * "1" when the user's promoter application is approved.
         */
        private String status;
        /**
         * url, title and content are the promotion's address and text, and each is null when
         * missing.
         */
        private String url;
        private String title;
        private String content;

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
