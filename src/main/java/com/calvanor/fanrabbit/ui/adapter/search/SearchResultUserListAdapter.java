/*
 * Fills a RecyclerView with users returned by a search, one GlobalUserBean per row.
 * onBindViewHolder reads the bean at the row's position and sets the avatar, name, gender icon,
 * level, introduction and an optional rank badge. It also sets the add-friend and chat buttons
 * according to the is_friend value. Both buttons carry the row's bean as a view tag, and their
 * click handlers read it back. A user who is not logged in is sent to the login screen; otherwise
 * the add-friend or chat screen opens for that user's id.
 */
package com.calvanor.fanrabbit.ui.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.ui.activity.chat.AddFriendActivity;
import com.calvanor.fanrabbit.ui.activity.chat.ChatFriendActivity;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * 搜索到的用户列表
 */
public class SearchResultUserListAdapter extends SimpleRecAdapter<GlobalUserBean, SearchResultUserListAdapter.ViewHolder> {

    public SearchResultUserListAdapter(Context context) {
        super(context);
    }

    /**
     * Passing true shows the rank badge on every row and narrows the name to 70dp instead of
     * 100dp.
     */
    public SearchResultUserListAdapter(Context context, boolean shwoLv) {
        super(context);
        isShowLv = shwoLv;
    }

    boolean isShowLv = false;
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result_user_list;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideUtil.loadUserAvatar(context,data.get(position).getAvatar(),holder.ivAvatar);
        if (data.get(position).user_profile != null) {
            // Only "1" picks the boy icon; any other gender value, including null, picks the girl
            // icon.
            holder.mIvUserSex.setImageResource("1".equals(data.get(position).user_profile.gender) ? R.drawable.ic_is_boy : R.drawable.ic_is_girl);
        }
        holder.tvName.setText(data.get(position).getUsername());
        holder.mTvUserLevel.setText(String.format(getString(R.string.format_user_lv), data.get(position).getLevel()));
        holder.mTvIntroduction.setText(data.get(position).getIntroduction());
        // dip2px converts density-independent pixels to pixels, so at density 2.0, 100dp becomes
        // 200px.
        holder.tvName.setMaxWidth(DensityUtil.dip2px(context, isShowLv ? 70 : 100));
        holder.mTvLevel.setVisibility(isShowLv ? View.VISIBLE : View.GONE);
        // Only the row at position 0 is labelled president, with red text and the chairman
        // background. Every later row gets the vice-president label, colour and background.
        holder.mTvLevel.setText(context.getString(position == 0 ? R.string.text_president : R.string.text_vice_president));
        holder.mTvLevel.setBackgroundResource(position == 0 ? R.drawable.bg_tribe_lv_chairman_flag : R.drawable.bg_tribe_lv_vice_chairman_flag);
        holder.mTvLevel.setTextColor(getColor(position == 0 ? R.color.red_color : R.color.gifts_type_color_tribe));

        // is_friend maps "1" to 0, "2" to 1 and "3" to 2. Any other value leaves -1, so neither
        // case below runs and the buttons keep whatever a recycled row last set. A null is_friend
        // makes the string switch throw a NullPointerException.
        int frindState = -1;
        switch (data.get(position).is_friend) {
            case "1":
                frindState = 0;
                break;
            case "3":
                frindState = 2;
                break;
            case "2":
                frindState = 1;
                break;
        }

        switch (frindState) {
            // State 0 hides both buttons.
            case 0:
                holder.tvChat.setVisibility(View.GONE);
                holder.tvAdd.setVisibility(View.GONE);

                break;
            // State 1 shows chat and an add button styled as already added: hint colour on a
            // transparent background.
            case 1:
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvAdd.setVisibility(View.VISIBLE);
                holder.tvAdd.setText(getString(R.string.text_added));
                holder.tvAdd.setTextColor(getColor(R.color.hint_color));
                holder.tvAdd.setBackgroundColor(getColor(R.color.transparent_color));
                break;

            // State 2 shows chat and an actionable add button with the rounded login background.
            case 2:
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvAdd.setVisibility(View.VISIBLE);
                holder.tvAdd.setText(getString(R.string.text_add_friend));
                holder.tvAdd.setTextColor(getColor(R.color.main_black));
                holder.tvAdd.setBackground(getDrawable(R.drawable.bg_fillet_login));
                break;
        }


        // The tag is reset on every bind, so a recycled holder's listener reads the bean of the
        // row it now shows.
        holder.tvAdd.setTag(data.get(position));
        holder.tvAdd.setOnClickListener(view -> {
            GlobalUserBean userInfo = (GlobalUserBean)view.getTag();
            if (!UserInfoManager.isLogin()){
                showLoginTipDialog();
            }else{
                // The context is cast to Activity, so the adapter must be built with an Activity
                // or this throws ClassCastException.
                AddFriendActivity.toAddFriendActivity((Activity) context,userInfo.getId());
            }
        });
        holder.tvChat.setTag(data.get(position));
        holder.tvChat.setOnClickListener(view -> {
            GlobalUserBean userInfo = (GlobalUserBean)view.getTag();
            if (!UserInfoManager.isLogin()){
                showLoginTipDialog();
            }else{
                ChatFriendActivity.toChatFriendActivity((Activity) context,userInfo.getId(),userInfo.getUsername());
            }
        });

    }

    /**
     * Starts LoginActivity, using the same Activity cast as the click handlers.
     */
    private void showLoginTipDialog() {
        LoginActivity.toLoginActivity((Activity) context);
    }

    /**
     * The fields are not private, because the generated binding class in this package assigns them
     * when KnifeKit.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(R.id.iv_user_sex)
        ImageView mIvUserSex;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_add_friend)
        TextView tvAdd;
        @BindView(R.id.tv_to_chat)
        TextView tvChat;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.tv_introduction)
        TextView mTvIntroduction;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
