package com.calvanor.fanrabbit.domain.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * Nickname and avatar of a chat user, keyed by the IM user name.
 */
@Entity
public class ChatUserEntity {

    @Id
    private Long id;
    private String userName;
    private String userNickName;
    private String userAvatar;

    @Generated
    public ChatUserEntity(Long id, String userName, String userNickName,
            String userAvatar) {
        this.id = id;
        this.userName = userName;
        this.userNickName = userNickName;
        this.userAvatar = userAvatar;
    }

    @Generated
    public ChatUserEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickName() {
        return this.userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
