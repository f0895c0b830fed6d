// Stand-in for Walle's ChannelInfo (not served): the channel data written into a signed APK.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final Map<String, String> extraInfo;

    public ChannelInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
