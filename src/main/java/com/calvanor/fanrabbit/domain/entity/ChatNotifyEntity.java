package com.calvanor.fanrabbit.domain.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row per group and user: stored while that user is in the group chat, deleted when the user
 * leaves it.
 */
@Entity
public class ChatNotifyEntity {

    @Id
    private Long id;
    private String groupId;
    private String userId;

    @Generated
    public ChatNotifyEntity(Long id, String groupId, String userId) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
    }

    @Generated
    public ChatNotifyEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
