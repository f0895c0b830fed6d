/*
 * Shows a list of friend names, one per row of item_my_friend_lis, each with the same
 * circle-cropped image loaded through Glide. Tapping a row sends its bound position and the name
 * at that position to the SimpleRecAdapter item-click listener, when one is set.
 */
package com.calvanor.fanrabbit.ui.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvanor.fanrabbit.R;

public class MyFriendListAdapter extends SimpleRecAdapter<String, MyFriendListAdapter.ViewHolder> {


    public MyFriendListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the name view is filled here. The unread-count, last-message and time views are
        // bound but keep whatever the layout gives them.
        holder.mTvFriendName.setText(data.get(position));
        // Every row loads the bundled game_icon drawable, cropped to a circle, whatever the name
        // is.
        Glide.with(context)
                .load(R.drawable.game_icon)
                .apply(new RequestOptions().circleCrop())
                .into(holder.mIvFriendAvatar);
        holder.itemView.setOnClickListener(view -> {
            if (getRecItemClick() != null) {
                // The third argument here is the constant 0, while the auction adapter passes a
                // string tag.
                getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_my_friend_lis;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_friend_avatar)
        ImageView mIvFriendAvatar;
        @BindView(R.id.tv_un_read_num)
        TextView mTvUnReadNum;
        @BindView(R.id.tv_friend_name)
        TextView mTvFriendName;
        @BindView(R.id.tv_last_message)
        TextView mTvLastMessage;
        @BindView(R.id.tv_last_message_time)
        TextView mTvLastMessageTime;

        /**
         * Binding goes through KnifeKit instead of calling ButterKnife directly, as the auction
         * holder does.
         */
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
