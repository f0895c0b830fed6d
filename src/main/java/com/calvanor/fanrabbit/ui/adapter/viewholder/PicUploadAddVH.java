/*
 * Shows the "add picture" tile of an upload grid. It inflates its own layout but binds nothing
 * itself, leaving binding to the base holder's onBindDataWrapper.
 */
package com.calvanor.fanrabbit.ui.adapter.viewholder;

import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.widget.recyclerview.AbsViewHolder;
import com.calvanor.fanrabbit.widget.recyclerview.ItemDataWrapper;

public class PicUploadAddVH extends AbsViewHolder {
    public PicUploadAddVH(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindDataWrapper(int position, ItemDataWrapper wrapper) {
        super.onBindDataWrapper(position, wrapper);
    }

    public static int getLayoutRes() {
        return R.layout.layout_item_picture_add;
    }
}
