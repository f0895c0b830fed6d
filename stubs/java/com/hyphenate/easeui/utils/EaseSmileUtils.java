// Stand-in for the app's customised EaseUI chat kit: turns the emoji in a message text into emoji
// images, through the emojicon library.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;

import com.hyphenate.util.DensityUtil;

import io.github.rockerhieu.emojicon.EmojiconHandler;

public class EaseSmileUtils {
    private static final int EMOJI_SIZE_DP = 20;

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        int size = DensityUtil.dip2px(context, EMOJI_SIZE_DP);
        EmojiconHandler.addEmojis(context, spannable, size, DynamicDrawableSpan.ALIGN_BASELINE, size);
        return spannable;
    }
}
