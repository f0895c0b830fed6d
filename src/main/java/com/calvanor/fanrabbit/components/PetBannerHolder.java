package com.calvanor.fanrabbit.components;

import com.calvanor.fanrabbit.utils.holder.GoodsHeaderBannerHolder;

/**
 * One page of the pet adoption banner: a center-cropped picture, as in the goods banner.
 */
public class PetBannerHolder extends GoodsHeaderBannerHolder {
}
