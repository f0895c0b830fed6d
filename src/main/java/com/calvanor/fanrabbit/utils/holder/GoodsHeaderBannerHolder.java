/*
 * Supplies the ImageView for one banner page and loads a picture URL into it through GlideUtil.
 */
package com.calvanor.fanrabbit.utils.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * One page of a goods' picture banner: the picture, center-cropped.
 */
public class GoodsHeaderBannerHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // The view is kept in the field so that UpdateUI can reach it; createView must run on this
        // holder before UpdateUI.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtil.loadNormalImage(context, data, imageView);
    }
}
