// Stand-in for the Umeng share SDK's UMImage (not served; the share service can't be had here): the
// picture of a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
