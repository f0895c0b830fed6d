// Stand-in for the Umeng share SDK's SHARE_MEDIA (not served; the share service can't be had here):
// the platforms the app offers.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
