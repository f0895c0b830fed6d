/*
 * Loads the whole request list through friendAppliesGet, on open and on pull-to-refresh, and
 * replaces the adapter's data with each reply in onFriendAppliesGetSuccess. Each row sends its
 * request id with an operation code to friendAppliesOperation. The rows themselves never change;
 * onOperationSuccess asks for the list again, so what the user sees after an answer is whatever
 * the next reply holds. There is no paging, and every load is the full list.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.FriendApplyBean;
import com.calvanor.fanrabbit.ui.presenter.message.NewFriendsPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

/**
 * Friend requests to the user: accept ("1") or refuse ("2") each one; the list is reloaded after
 * every answer.
 */
public class NewFriendsActivity extends BaseActivity<NewFriendsPresenter> {
    static final String OPERATION_AGREE = "1";
    static final String OPERATION_REFUSE = "2";

    @BindView(R.id.rlv_new_friends_list)
    XRecyclerContentLayout mRlvNewFriendsList;

    private ApplyAdapter mAdapter;

    public static void to(Activity activity) {
        Router.newIntent(activity).to(NewFriendsActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friends;
    }

    @Override
    public NewFriendsPresenter newPresenter() {
        return new NewFriendsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_new_friends));
        mAdapter = new ApplyAdapter();
        setDefConfRecyclerView(mRlvNewFriendsList);
        mRlvNewFriendsList.getRecyclerView().setAdapter(mAdapter);
        // Pull-to-refresh repeats the first load with no page number, and the reply also stops the
        // spinner.
        mRlvNewFriendsList.getSwipeRefreshLayout().setOnRefreshListener(() -> getPresenter().friendAppliesGet());
        getPresenter().friendAppliesGet();
    }

    public void onFriendAppliesGetSuccess(List<FriendApplyBean> applies) {
        mRlvNewFriendsList.getSwipeRefreshLayout().setRefreshing(false);
        // Replaces all rows with the reply, so an answered request stays on screen until the
        // reload lands.
        mAdapter.setData(applies);
    }

    public void onOperationSuccess() {
        // Reloads rather than editing the row, whichever request was answered.
        getPresenter().friendAppliesGet();
    }

    class ApplyAdapter extends SimpleRecAdapter<FriendApplyBean, ApplyHolder> {
        ApplyAdapter() {
            super(NewFriendsActivity.this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_new_friend;
        }

        @Override
        public ApplyHolder newViewHolder(View itemView) {
            return new ApplyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ApplyHolder holder, int position) {
            FriendApplyBean apply = data.get(position);
            GlideUtil.loadUserAvatar(context, apply.getAvatar(), holder.ivAvatar);
            holder.tvName.setText(apply.getUsername());
            holder.tvContent.setText(apply.getContent());
            // The listeners are set on every bind, so a recycled row always sends the id of the
            // request it now shows.
            holder.tvAgree.setOnClickListener(v -> getPresenter().friendAppliesOperation(apply.getId(), OPERATION_AGREE));
            holder.tvRefuse.setOnClickListener(v -> getPresenter().friendAppliesOperation(apply.getId(), OPERATION_REFUSE));
        }
    }

    static class ApplyHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvContent;
        final View tvAgree;
        final View tvRefuse;

        ApplyHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            ivAvatar = itemView.findViewById(R.id.iv_new_friend_avatar);
            tvName = itemView.findViewById(R.id.tv_new_friend_name);
            tvContent = itemView.findViewById(R.id.tv_new_friend_content);
            tvAgree = itemView.findViewById(R.id.tv_new_friend_agree);
            tvRefuse = itemView.findViewById(R.id.tv_new_friend_refuse);
        }
    }
}
