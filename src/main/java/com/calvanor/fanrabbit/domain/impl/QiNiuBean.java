/*
 * Carries the upload token and the domain that is put in front of an uploaded file's path to build
 * its address. Either is null if missing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Upload token and the address prefix of uploaded files.
 */
public class QiNiuBean extends BaseBean {

    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
