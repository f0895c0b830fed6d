/*
 * Gson model for one page of game comments: comment_list wraps data, the comments, and last_page
 * as text. Each comment carries author fields, counts and the server's like flag as strings. liked
 * is the only field with a setter, so client-side state lives there while the parsed fields stay
 * as received.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of comments on a game.
 */
public class GameCommentList extends BaseBean {

    @SerializedName("comment_list")
    private CommentListBean commentList;

    public CommentListBean getCommentList() {
        return commentList;
    }

    public static class CommentListBean extends BaseBean {

        /**
         * null, not empty, when the data key is missing.
         */
        private List<DataBean> data;
        @SerializedName("last_page")
        private String lastPage;

        public List<DataBean> getData() {
            return data;
        }

        public String getLastPage() {
            return lastPage;
        }

        /**
         * Declared static so Gson can create each comment directly. Keys without SerializedName,
         * such as id and content, map by field name.
         */
        public static class DataBean extends BaseBean {

            private String id;
            private String username;
            @SerializedName("user_avatar")
            private String userAvatar;
            @SerializedName("user_gender")
            private String userGender;
            private String content;
            @SerializedName("created_at")
            private String createdAt;
            /**
             * The like count as text. It has no setter, so a local like toggle does not change it.
             */
            @SerializedName("likes_times")
            private String likesTimes;
            /**
             * "1" when the current user likes the comment.
             */
            @SerializedName("comment_like_staus")
            private String commentLikeStaus;
            /**
             * Set on the client from commentLikeStaus.
             */
            private boolean liked;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserGender() {
                return userGender;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getLikesTimes() {
                return likesTimes;
            }

            public String getCommentLikeStaus() {
                return commentLikeStaus;
            }

            public boolean isLiked() {
                return liked;
            }

            /**
             * Changes only the local flag. commentLikeStaus and likesTimes keep their parsed
             * values.
             */
            public void setLiked(boolean liked) {
                this.liked = liked;
            }
        }
    }
}
