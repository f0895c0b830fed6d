/*
 * Shows a tribe's members as a paged list, with managers placed ahead of ordinary members on the
 * first page. toTribeMemberListActivity passes the name and id as extras. initData reads them,
 * sets a title with a search button, subscribes to add-friend and to-chat bus events, builds the
 * list and header, then asks the presenter for page 1. The presenter answers through
 * setMemberListData or loadError. Refresh and load-more request further pages with the same
 * tribeId, so initList must run before any data arrives.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.AddFriendEvent;
import com.calvanor.fanrabbit.domain.event.ToChatEvent;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.activity.chat.AddFriendActivity;
import com.calvanor.fanrabbit.ui.activity.chat.ChatFriendActivity;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeMemberListPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import io.reactivex.Flowable;

import java.util.List;

public class TribeMemberListActivity extends BaseActivity<TribeMemberListPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

	@BindView(R.id.xlv_tribe_member)
	XRecyclerContentLayout mXlvTribeMember;

	TransferTribeMemberListAdapter userListAdapter;

	/**
	 * Set once in initData and reused by the search button, item clicks and every page request.
	 */
	String tribeId;
	TextView mTvManagerCount;

	public static void toTribeMemberListActivity(Activity activity, String tribeName, String tribeId) {
		Router.newIntent(activity).putString("tribeName", tribeName).putString("tribeId", tribeId).to(TribeMemberListActivity.class).launch();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		String tribeName = getIntent().getStringExtra("tribeName");
		tribeId=getIntent().getStringExtra("tribeId");

		// The tribe name fills the title format string, and the right-hand image opens member
		// search for the same tribe.
		setTitleBarRightImg(String.format(getString(R.string.format_member_list), tribeName), R.drawable.search, view -> {
			TribeMemberListSearchActivity.toTribeMemberListSearchActivity(TribeMemberListActivity.this, tribeId);
		});
		registerAddFriendEvent();
		registerToChatEvent();
		initList();
		getPresenter().getMemberListData(tribeId,1);
	}


	private void initList() {
		mXlvTribeMember.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
		userListAdapter = new TransferTribeMemberListAdapter(true, false, false, context);
		mXlvTribeMember.getRecyclerView().setAdapter(userListAdapter);
		// The header is inflated with no parent and added to the recycler view; mTvManagerCount
		// must be assigned here before the first page arrives, because setMemberListData writes to
		// it.
		View headView = View.inflate(context, R.layout.head_tribe_member_list, null);
		mTvManagerCount = (TextView) headView.findViewById(R.id.tv_manager_count);
		mXlvTribeMember.getRecyclerView().addHeaderView(headView);
		mXlvTribeMember.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
		userListAdapter.setRecItemClick(new RecyclerItemCallback<TribeUserInfoBean, TransferTribeMemberListAdapter.ViewHolder>() {
			@Override
			public void onItemClick(int position, TribeUserInfoBean model, int tag, TransferTribeMemberListAdapter.ViewHolder holder) {
				// A tapped row opens that user's profile within this tribe.
				TribeUserInfoActivity.toTribeUserInfoActivity(context,tribeId,model.getUserId());
			}
		});
	}

	private void registerAddFriendEvent() {
		BusProvider.getBus()
				.toFlowable(AddFriendEvent.class)
				.compose(this.<AddFriendEvent>bindToLifecycle())
				.flatMap(addFriendEvent -> {
					// When the user is not logged in, the login screen is opened and the event
					// is dropped.
					if (UserInfoManager.isLogin()) {
						return Flowable.just(addFriendEvent.getModel());
					}
					showLoginTipDialog();
					return Flowable.empty();
				}).
				subscribe((v) -> {
					AddFriendActivity.toAddFriendActivity(TribeMemberListActivity.this);
				}, throwable -> {
					showLoginTipDialog();
				});
	}

	private void registerToChatEvent() {
		BusProvider.getBus()
				.toFlowable(ToChatEvent.class)
				.compose(bindToLifecycle())
				.flatMap(toChatEvent -> {
					if (UserInfoManager.isLogin()) {
						return Flowable.just(toChatEvent.getGlobalUserBean());
					}
					showLoginTipDialog();
					return Flowable.empty();
				}).subscribe((globalUserBean -> {
			//跳转到聊天界面
			ChatFriendActivity.toChatFriendActivity(this, globalUserBean.getId(), globalUserBean.getUsername());
		}), (throwable) -> {
			showLoginTipDialog();
		});
	}

	private void showLoginTipDialog() {
		LoginActivity.toLoginActivity(TribeMemberListActivity.this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_tribe_member_list;
	}

	@Override
	public TribeMemberListPresenter newPresenter() {
		return new TribeMemberListPresenter();
	}

	public void setMemberListData(int page, TribeAllMemberBean tribeAllMemberBean) {
		// The current page and the last page parsed from the response string tell the list whether
		// more can load; Integer.valueOf throws NumberFormatException if the string is not a
		// number.
		mXlvTribeMember.getRecyclerView().setPage(page, Integer.valueOf(tribeAllMemberBean.getMemberList().getLastPage()));
		if (page == 1) {
			int managerCount = tribeAllMemberBean.getManagerList().size();
			// Example: with 3 managers and a member total of 20, the header reads "3/23", since
			// managers are added to the total.
			Integer allMemberCount = Integer.valueOf(tribeAllMemberBean.getMemberList().getTotal());
			allMemberCount+=managerCount;
			mTvManagerCount.setText(String.format(getString(R.string.text_our_manager), managerCount + "/" + allMemberCount));
			List<TribeUserInfoBean> allList =  tribeAllMemberBean.getMemberList().getData();
			// Managers are inserted at the front of the first page's member list in place, and the
			// adapter's data is replaced. Later pages only append members, so managers appear
			// once.
			allList.addAll(0, tribeAllMemberBean.getManagerList());
			userListAdapter.setData(allList);
		} else {
			userListAdapter.addData(tribeAllMemberBean.getMemberList().getData());
		}
	}


	public void loadError(int page) {
		// Pages after the first mark a failed load-more; page 1, whether from the first load or a
		// refresh, just stops the refresh indicator.
		if (page > 1) {
			mXlvTribeMember.getRecyclerView().loadMoreError();
		} else {
			mXlvTribeMember.refreshState(false);
		}
	}


	@Override
	public void onRefresh() {
		// Refresh always restarts at page 1, which replaces the adapter data in setMemberListData.
		getPresenter().getMemberListData(tribeId,1);
	}

	@Override
	public void onLoadMore(int page) {
		// The page number comes from the recycler view, based on the paging set by setPage.
		getPresenter().getMemberListData(tribeId,page);
	}
}
