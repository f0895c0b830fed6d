/*
 * Names the two gift list kinds and gives each its badge drawable.
 */
package com.calvanor.fanrabbit.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.calvanor.fanrabbit.R;

/**
 * Kinds of gift lists: a game's gifts for every player, and those its tribes hand out.
 */
public class GiftsConfig {

    public static final int GIFTS_TYPE_PERSONAL = 0;
    public static final int GIFTS_TYPE_TRIBE = 1;

    /** The badge of the kind, with its bounds set for TextView.setCompoundDrawables. */
    public static Drawable getGiftsDrawableFlag(Context context, int giftsType) {
        // Any type other than GIFTS_TYPE_TRIBE, including an unknown one, gets the personal badge.
        Drawable flag = ContextCompat.getDrawable(context,
                giftsType == GIFTS_TYPE_TRIBE ? R.drawable.ic_gifts_flag_tribe : R.drawable.ic_gifts_flag_personal);
        // The bounds are the drawable's own size; setCompoundDrawables draws nothing without
        // bounds.
        flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
        return flag;
    }
}
