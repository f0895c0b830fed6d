package com.calvanor.fanrabbit.domain.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search history keyword; time (epoch milliseconds of the last search) orders the history,
 * newest first.
 */
@Entity
public class SearchKeywordEntity {

    @Id
    private Long id;
    private String keyword;
    private long time;

    @Generated
    public SearchKeywordEntity(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    @Generated
    public SearchKeywordEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
