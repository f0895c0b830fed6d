// Stand-in for the app's customised EaseUI chat kit: a Glide transformation that rounds an image's
// corners (radius in dp), optionally centre-cropping it to the target size first.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.hyphenate.util.DensityUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;
    private final boolean centerCrop;

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, false);
    }

    public GlideRoundTransform(Context context, int dp, boolean centerCrop) {
        this.radius = DensityUtil.dip2px(context, dp);
        this.centerCrop = centerCrop;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        return TransformationUtils.roundedCorners(pool, source, radius);
    }

    private String key() {
        return GlideRoundTransform.class.getName() + radius + centerCrop;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
