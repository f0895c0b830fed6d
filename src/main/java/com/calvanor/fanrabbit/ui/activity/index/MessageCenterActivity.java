/*
 * Loads system messages page by page through the presenter and shows them under a header with the
 * friend-request count. Page 1 is asked for on open and on pull-to-refresh, later pages by load
 * more. Every reply lands in setSystemMessageData, which stops the refresh spinner and uses mPage
 * to replace or append. The count is fetched on each resume and set in onFriendApplyUnreadSuccess.
 * Rows read a tribe id and any earlier answer from the message's JSON variables, and answering
 * calls the presenter and records the answer in those variables.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.SystemBean;
import com.calvanor.fanrabbit.ui.presenter.message.MessageCenterPresenter;

import java.util.List;

/**
 * The message center: the count of friend requests waiting (tap to answer them) above the
 * system messages. A tribe transfer offer ("transfer_tribe_id" in a message's variables) is accepted or
 * refused from its row. Opening the screen marks the messages read.
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.rlv_message_container)
    XRecyclerContentLayout mRlvMessageContainer;

    private TextView mTvFriendApplyCount;
    private MessageAdapter mAdapter;
    /**
     * The page of the last request: 1 replaces the list and marks messages read, while higher
     * pages append.
     */
    private int mPage = 1;

    public static void to(Activity activity) {
        Router.newIntent(activity).to(MessageCenterActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public MessageCenterPresenter newPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_message_center));
        mTvFriendApplyCount = findViewById(R.id.tv_friend_apply_count);
        findViewById(R.id.ll_new_friends).setOnClickListener(v -> NewFriendsActivity.to(context));
        mAdapter = new MessageAdapter();
        setDefConfRecyclerView(mRlvMessageContainer);
        mRlvMessageContainer.getRecyclerView().setAdapter(mAdapter);
        mRlvMessageContainer.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // The first load goes straight to page 1, matching mPage's start value.
        getPresenter().getSystemMessage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume, so requests answered in NewFriendsActivity show in the count on
        // return.
        getPresenter().friendApplyUnread();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getPresenter().getSystemMessage(1);
    }

    @Override
    public void onLoadMore(int page) {
        mPage = page;
        getPresenter().getSystemMessage(page);
    }

    public void setSystemMessageData(List<SystemBean.SystemMessageBean> messages) {
        mRlvMessageContainer.getSwipeRefreshLayout().setRefreshing(false);
        if (mPage > 1) {
            mAdapter.addData(messages);
        } else {
            mAdapter.setData(messages);
            // Only the first page's newest message is marked, and only when that page is not
            // empty.
            if (messages != null && !messages.isEmpty()) {
                // the newest message is first: all up to it are read now
                getPresenter().messageRead(messages.get(0).id);
            }
        }
        // A full page is taken to mean more may follow. For example, 10 messages on page 2 hand
        // the recycler view page 2 with 3 as the total, so load more can ask for page 3, while 7
        // messages hand it 2 and 2 and load more stops.
        boolean full = messages != null && messages.size() >= PAGE_SIZE;
        mRlvMessageContainer.getRecyclerView().setPage(mPage, full ? mPage + 1 : mPage);
    }

    private static final int PAGE_SIZE = 10;

    /**
     * An empty or missing count shows "0", and both that and "0" itself hide the badge.
     */
    public void onFriendApplyUnreadSuccess(String count) {
        mTvFriendApplyCount.setText(TextUtils.isEmpty(count) ? "0" : count);
        mTvFriendApplyCount.setVisibility("0".equals(count) || TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads one value of the message's JSON variables as a string. A missing variables object, a
     * missing key or a JSON null all give null, which callers treat as not set.
     */
    private static String variable(SystemBean.SystemMessageBean message, String key) {
        if (message.variables == null || !message.variables.has(key) || message.variables.get(key).isJsonNull()) {
            return null;
        }
        return message.variables.get(key).getAsString();
    }

    class MessageAdapter extends SimpleRecAdapter<SystemBean.SystemMessageBean, MessageHolder> {
        MessageAdapter() {
            super(MessageCenterActivity.this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_message_center;
        }

        @Override
        public MessageHolder newViewHolder(View itemView) {
            return new MessageHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            SystemBean.SystemMessageBean message = data.get(position);
            holder.tvContent.setText(message.content);
            holder.tvDate.setText(message.created_at);
            String tribeId = variable(message, "transfer_tribe_id");
            String answered = variable(message, "answer");
            // The agree and refuse row shows only for a transfer offer not yet answered.
            holder.llOperation.setVisibility(tribeId != null && answered == null ? View.VISIBLE : View.GONE);
            holder.tvAgree.setOnClickListener(v -> answer(message, tribeId, true));
            holder.tvRefuse.setOnClickListener(v -> answer(message, tribeId, false));
        }

        /**
         * The answer is written into the message's own variables without waiting for any reply, so
         * the rebind hides the row at once and a second answer is not offered. variables is
         * non-null here because the buttons show only when a tribe id was read from it.
         */
        private void answer(SystemBean.SystemMessageBean message, String tribeId, boolean agree) {
            if (agree) {
                getPresenter().agreeTransfer(tribeId);
            } else {
                getPresenter().refuseTransfer(tribeId);
            }
            message.variables.addProperty("answer", agree ? "agree" : "refuse");
            notifyDataSetChanged();
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;
        final TextView tvDate;
        final View llOperation;
        final View tvAgree;
        final View tvRefuse;

        MessageHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_message_content);
            tvDate = itemView.findViewById(R.id.tv_message_date);
            llOperation = itemView.findViewById(R.id.ll_message_operation);
            tvAgree = itemView.findViewById(R.id.tv_message_agree);
            tvRefuse = itemView.findViewById(R.id.tv_message_refuse);
        }
    }
}
