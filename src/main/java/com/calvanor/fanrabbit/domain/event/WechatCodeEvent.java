/*
 * Wraps one code string as an IBus event. The value is set only in the constructor and read back
 * through getCode.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * The authorization code that WeChat hands back after the user agrees to sign in.
 */
public class WechatCodeEvent implements IBus.IEvent {

    private String code;

    public WechatCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The tag is always 0.
     */
    @Override
    public int getTag() {
        return 0;
    }
}
