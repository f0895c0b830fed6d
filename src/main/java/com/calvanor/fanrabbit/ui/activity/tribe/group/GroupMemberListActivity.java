/*
 * Shows a group's members as a paged list whose header holds a collapsible list of pending join
 * requests, and turns taps into presenter calls or navigation. The presenter fetches pages and
 * calls back into setMemberList or loadError, which fill both adapters, the page state and the
 * header counters. initData reads the group id and name from the launch intent, subscribes to two
 * bus events, then builds the list before the header, because initHeaderView attaches the header
 * to the recycler view set up in initList. onResume, pull-to-refresh and load-more all request
 * pages through the same presenter method.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.AddFriendEvent;
import com.calvanor.fanrabbit.domain.event.ToChatEvent;
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.activity.chat.AddFriendActivity;
import com.calvanor.fanrabbit.ui.activity.chat.ChatFriendActivity;
import com.calvanor.fanrabbit.ui.activity.chat.UserDataActivity;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.adapter.tribe.group.ApplyJoinListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupMemberListPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * 群成员列表页面
 */

public class GroupMemberListActivity extends BaseActivity<GroupMemberListPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_member_list)
    XRecyclerContentLayout mXlvMemberList;
    /**
     * Member rows; filled by setMemberList, where page 1 replaces the data and later pages append
     * to it.
     */
    TransferTribeMemberListAdapter memberListAdapter;
    /**
     * Join-request rows shown inside the header; they are replaced from the apply list of every
     * loaded page.
     */
    ApplyJoinListAdapter applyJoinListAdapter;
    XRecyclerView mXlvApplyJoin;
    TextView mTvApplyJoinNumber;
    TextView mTvMemberCount;
    View mLlApplyJoin;
    String groupId;
    String groupName;
    /**
     * Taken from the latest response and pushed into memberListAdapter on every load.
     */
    boolean canPrivateChat;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extra keys must match the ones written by toGroupMemberListActivity.
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        registerAddFriendEvent();
        registerToChatEvent();
        // The title is the group name with "群" appended, so a name of "Foo" gives "Foo群".
        setTitleBar(groupName + "群");
        initList();
        initHeaderView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching page 1 here rather than in initData also reloads the list each time the user
        // returns from a page launched from this one, such as the join check or user detail
        // screens.
        getPresenter().getGroupMemberList(groupId, 1);
    }

    private void initHeaderView() {
        View headView = View.inflate(context, R.layout.header_group_member_list, null);
        mLlApplyJoin = headView.findViewById(R.id.ll_apply_join);
        mXlvApplyJoin = headView.findViewById(R.id.xlv_apply_join_list);
        mTvApplyJoinNumber = headView.findViewById(R.id.tv_apply_join_number);
        mTvMemberCount = headView.findViewById(R.id.tv_member_count);
        ImageView mIvApplyJoinNumber = headView.findViewById(R.id.iv_apply_join_number);
        // Tapping the count row toggles the request list between visible and gone and swaps the
        // arrow icon to match its state.
        headView.findViewById(R.id.ll_apply_join_number).setOnClickListener(view -> {
            if (mXlvApplyJoin.getVisibility() == View.VISIBLE) {
                mXlvApplyJoin.setVisibility(View.GONE);
                mIvApplyJoinNumber.setImageResource(R.drawable.ic_drop_down);
            } else {
                mXlvApplyJoin.setVisibility(View.VISIBLE);
                mIvApplyJoinNumber.setImageResource(R.drawable.ic_drop_more);
            }
        });
        mXlvMemberList.getRecyclerView().addHeaderView(headView);
        applyJoinListAdapter = new ApplyJoinListAdapter(context);
        mXlvApplyJoin.setLayoutManager(new LinearLayoutManager(context));
        mXlvApplyJoin.setAdapter(applyJoinListAdapter);
        applyJoinListAdapter.setRecItemClick(new RecyclerItemCallback<GlobalUserBean, ApplyJoinListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GlobalUserBean model, int tag, ApplyJoinListAdapter.ViewHolder holder) {
                // The adapter reports which part of the row was tapped: tag 0 opens the review
                // page, tag 1 accepts the request, and any other tag refuses it. The request id,
                // group id and applicant user id are passed each time.
                if (tag == 0) {
                    JoinGroupCheckActivity.toJoinGroupCheckActivity(context, groupId, model.getId(), model.getUserId());
                } else if (tag == 1) {
                    getPresenter().agreeJoin(model.getId(), groupId, model.getUserId());
                } else {
                    getPresenter().refuseJoin(model.getId(), groupId, model.getUserId());
                }
            }
        });
    }


    private void initList() {
        mXlvMemberList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvMemberList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvMemberList.getRecyclerView().useDefLoadMoreView();
        // The first argument is true here; the same adapter class is built with other arguments in
        // the pick screen.
        memberListAdapter = new TransferTribeMemberListAdapter(true, context);
        mXlvMemberList.getRecyclerView().setAdapter(memberListAdapter);
        memberListAdapter.setRecItemClick(new RecyclerItemCallback<TribeUserInfoBean, TransferTribeMemberListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeUserInfoBean model, int tag, TransferTribeMemberListAdapter.ViewHolder holder) {
                // Any tap on a member row opens that user's profile, whatever the tag.
                UserDataActivity.toUserDataActivity(context, model.getUserId());
            }
        });
    }

    /**
     * Starts this screen; the two string extras are the ones read back in initData.
     */
    public static void toGroupMemberListActivity(Activity context, String groupId, String groupName) {
        Router.newIntent(context)
                .to(GroupMemberListActivity.class)
                .putString("groupId", groupId)
                .putString("groupName", groupName)
                .launch();
    }

    /**
     * Listens for AddFriendEvent while this activity is alive. If the user is not logged in, they
     * are sent to login and the event is dropped.
     */
    private void registerAddFriendEvent() {
        BusProvider.getBus()
                .toFlowable(AddFriendEvent.class)
                .compose(bindToLifecycle())
                .flatMap(addFriendEvent -> {
                    // Not logged in: the login page opens and an empty Flowable is returned, so
                    // the subscriber below never reaches AddFriendActivity for this event.
                    if (UserInfoManager.isLogin()) {
                        return Flowable.just(addFriendEvent.getModel());
                    } else {
                        showLoginTipDialog();
                        return Flowable.empty();
                    }
                })
                .subscribe(model -> AddFriendActivity.toAddFriendActivity(this), throwable -> showLoginTipDialog());
    }

    private void registerToChatEvent() {
        BusProvider.getBus()
                .toFlowable(ToChatEvent.class)
                .compose(bindToLifecycle())
                .flatMap((Function<ToChatEvent, Flowable<GlobalUserBean>>) event -> {
                    if (UserInfoManager.isLogin()) {
                        return Flowable.just(event.getGlobalUserBean());
                    } else {
                        showLoginTipDialog();
                        return Flowable.empty();
                    }
                })
                .subscribe(userBean -> ChatFriendActivity.toChatFriendActivity(this, userBean.getId(), userBean.getUsername()), throwable -> showLoginTipDialog());
    }

    /**
     * Despite its name, this opens LoginActivity directly and shows no dialog.
     */
    private void showLoginTipDialog() {
        LoginActivity.toLoginActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    public GroupMemberListPresenter newPresenter() {
        return new GroupMemberListPresenter();
    }

    @OnClick({R.id.ib_right_first})
    public void onViewClicked(View view) {
        // Only ib_right_first is bound to this handler; it opens the search page scoped to the
        // same group.
        if (view.getId() == R.id.ib_right_first) {
            GroupMemberSearchActivity.toGroupMemberSearchActivity(context, groupId, groupName);
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().getGroupMemberList(groupId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getGroupMemberList(groupId, page);
    }

    /**
     * Callback used by the presenter with the page that was requested. Only the string "1" in
     * getArmyTemporayCall enables private chat. A null or empty apply list hides the whole request
     * section; otherwise it shows the requests and their count.
     */
    public void setMemberList(int page, GroupMemberListBean groupMemberListBean) {
        canPrivateChat = groupMemberListBean.getArmyTemporayCall().equals("1");
        if (groupMemberListBean.getApplyList() != null && groupMemberListBean.getApplyList().size() > 0) {
            applyJoinListAdapter.setData(groupMemberListBean.getApplyList());
            mTvApplyJoinNumber.setText(String.format(getString(R.string.format_apply_join_number), groupMemberListBean.getApplyList().size()));
            mLlApplyJoin.setVisibility(View.VISIBLE);
        } else {
            mLlApplyJoin.setVisibility(View.GONE);
        }
        memberListAdapter.setCanPrivate(canPrivateChat);
        // lastPage arrives as a string and is parsed with Integer.valueOf, which throws
        // NumberFormatException if it is not numeric. For example, page 2 with lastPage "3" gives
        // setPage(2, 3).
        mXlvMemberList.getRecyclerView().setPage(page, Integer.valueOf(groupMemberListBean.getAllMemberList().getLastPage()));
        if (page == 1) {
            memberListAdapter.setData(groupMemberListBean.getAllMemberList().getData());
        } else {
            memberListAdapter.addData(groupMemberListBean.getAllMemberList().getData());
        }
        // The first number is the size of the data list in this response; the second is
        // getArmyStintMember as returned.
        String format = String.format(getString(R.string.format_group_member_count), groupMemberListBean.getAllMemberList().getData().size(), groupMemberListBean.getArmyStintMember());
        mTvMemberCount.setText(format);
    }

    /**
     * Passes the presenter's failure on to the content layout's error display.
     */
    public void loadError() {
        mXlvMemberList.loadError();
    }
}
