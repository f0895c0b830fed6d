// Stand-in for the app's customised EaseUI chat kit: the picture grid of a notice row. It is the
// app's own picture grid (com.calvanor.fanrabbit.ui.adapter.PicGridAdapter) under the kit's name.
package com.hyphenate.easeui.adapter;

import android.content.Context;

public class PicGridAdapter extends com.calvanor.fanrabbit.ui.adapter.PicGridAdapter {
    public PicGridAdapter(Context context) {
        super(context);
    }
}
