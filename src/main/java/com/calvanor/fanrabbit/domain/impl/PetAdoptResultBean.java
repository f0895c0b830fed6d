/*
 * Holds the reply to adopting the pet: code tells a new adoption from an earlier one, and path
 * gives the image. code stays 0 if its key is missing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Reply of adopting the digital pet.
 */
public class PetAdoptResultBean extends BaseBean {

    /**
     * 1 adopted now, 3 adopted before.
     */
    private int code;
    /**
     * Pet image address.
     */
    private String path;

    public int getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }
}
