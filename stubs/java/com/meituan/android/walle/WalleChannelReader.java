// Stand-in for Walle's WalleChannelReader (not served): the app is not installed from a channel-signed
// APK here, so there is no APK signature block to read and no channel info; callers fall back to
// their default channel.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
