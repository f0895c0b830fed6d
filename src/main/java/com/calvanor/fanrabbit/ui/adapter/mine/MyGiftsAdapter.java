/*
 * Binds TribeGoods.DataBean records into gift rows. A record may be the package itself or carry it
 * in packageX; the bind reads the name and game from whichever holds it, but always reads the code
 * key from the outer record. Taps go straight to the adapter's RecyclerItemCallback.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * Rows of the user's gift packages: the game's icon, the gift's name and the code the user got.
 * A tap reports the row (tag 0).
 */
public class MyGiftsAdapter extends SimpleRecAdapter<TribeGoods.DataBean, MyGiftsAdapter.MyGiftsHolder> {

    public MyGiftsAdapter(Context context, String type) {
        super(context);
    }

    @Override
    public MyGiftsHolder newViewHolder(View itemView) {
        return new MyGiftsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyGiftsHolder holder, final int position) {
        final TribeGoods.DataBean model = data.get(position);
        // Falls back to the record itself when packageX is null, so nested and flat records bind
        // the same way.
        TribeGoods.DataBean pack = model.packageX != null ? model.packageX : model;
        if (pack.game != null) {
            GlideUtil.loadNormalImage(context, pack.game.icon_token, holder.ivIcon);
        }
        holder.tvName.setText(pack.getName());
        // An empty or null key clears the code line, so a recycled row never shows another gift's
        // code; otherwise the key is filled into the format_gift_code string.
        holder.tvCode.setText(TextUtils.isEmpty(model.key) ? "" : context.getString(R.string.format_gift_code, model.key));
        holder.itemView.setOnClickListener(v -> {
            // The tap hands over the outer record, with its key, not the unwrapped package.
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, model, 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_gifts;
    }

    public static class MyGiftsHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvCode;

        public MyGiftsHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_my_gifts_icon);
            tvName = itemView.findViewById(R.id.tv_my_gifts_name);
            tvCode = itemView.findViewById(R.id.tv_my_gifts_code);
        }
    }
}
