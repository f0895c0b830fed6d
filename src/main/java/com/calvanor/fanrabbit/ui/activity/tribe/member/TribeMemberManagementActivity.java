/*
 * Lists a tribe's members, managers first, with paging. The screen works in one of two modes,
 * fixed at start by whether a warehouse item arrived in the "goods" extra. With no item it manages
 * members: a header shows the manager count and opens the join records and the blacklist, the
 * title bar opens the search, and a tapped row opens that member's card. With an item it picks a
 * receiver: there is no header or search, and a tapped row asks for a count, then posts a
 * GoodsGivenEvent and closes.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.GoodsGivenEvent;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeMemberManagementPresenter;

import java.util.List;

/**
 * The manager's member list: managers first, each row opens the member's tribe card, and the
 * header opens the join records and the blacklist. Opened with a warehouse item, it is a picker:
 * the tapped member and the count typed go back on the item as a GoodsGivenEvent.
 */
public class TribeMemberManagementActivity extends BaseActivity<TribeMemberManagementPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_tribe_member)
    XRecyclerContentLayout mXlvTribeMember;

    TransferTribeMemberListAdapter userListAdapter;
    /**
     * Set only when the header is added, so it stays null in picker mode; setMemberListData checks
     * for that.
     */
    TextView mTvManagerCount;
    String tribeId;
    /**
     * The warehouse item to give, null when the screen manages members.
     */
    TribeGoods.DataBean goodsBean;

    public static void toTribeMemberManagerActivity(Activity activity, String tribeId) {
        toTribeMemberManagerActivity(activity, tribeId, null);
    }

    public static void toTribeMemberManagerActivity(Activity activity, String tribeId, TribeGoods.DataBean bean) {
        // A null item still goes into the extras and reads back as null, which selects management
        // mode.
        Router.newIntent(activity).to(TribeMemberManagementActivity.class)
                .putString("tribeId", tribeId)
                .putSerializable("goods", bean)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        // The mode is decided once here; every later branch tests goodsBean for null.
        goodsBean = (TribeGoods.DataBean) getIntent().getSerializableExtra("goods");
        if (goodsBean == null) {
            setTitleBarRightImg(getString(R.string.text_management_member), R.drawable.search,
                    view -> TribeMemberManagementSearchActivity.toTribeMemberManagementSearchActivity(context, tribeId));
        } else {
            // In picker mode the title has no search icon, because the search screen opens member
            // cards and cannot give the item.
            setTitleBar(getString(R.string.text_management_member));
        }
        initList();
        getPresenter().getMemberListData(tribeId, 1);
    }

    private void initList() {
        mXlvTribeMember.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        userListAdapter = new TransferTribeMemberListAdapter(false, false, false, context);
        mXlvTribeMember.getRecyclerView().setAdapter(userListAdapter);
        if (goodsBean == null) {
            // Inflated with no parent; addHeaderView then places it above the rows.
            View headView = View.inflate(context, R.layout.head_tribe_member_management, null);
            mTvManagerCount = (TextView) headView.findViewById(R.id.tv_manager_count);
            headView.findViewById(R.id.tv_added_records).setOnClickListener(v -> TribeAddedRecordsActivity.toTribeAddedRecordsActivity(context, tribeId));
            headView.findViewById(R.id.tv_blacklist).setOnClickListener(v -> TribeBlacklistActivity.toTribeBlacklistActivity(context, tribeId));
            mXlvTribeMember.getRecyclerView().addHeaderView(headView);
        }
        mXlvTribeMember.getRecyclerView().useDefLoadMoreView();
        mXlvTribeMember.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        userListAdapter.setRecItemClick(new RecyclerItemCallback<TribeUserInfoBean, TransferTribeMemberListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeUserInfoBean model, int tag, TransferTribeMemberListAdapter.ViewHolder holder) {
                if (goodsBean == null) {
                    TribeUserInfoActivity.toTribeUserInfoActivity(context, tribeId, model.getUserId());
                } else {
                    showGiveNumberInput(model);
                }
            }
        });
    }

    private void showGiveNumberInput(TribeUserInfoBean member) {
        // The number input type brings up a digit keyboard; the entry stays text and is sent as
        // typed after trimming.
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(R.string.text_give_number);
        new AlertDialog.Builder(context)
                .setTitle(member.getUsername())
                .setView(input)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                    String number = input.getText().toString().trim();
                    // A blank count shows a toast, and the positive button still dismisses the
                    // dialog, so the user must tap the member again.
                    if (TextUtils.isEmpty(number)) {
                        showTs(getString(R.string.text_give_number));
                        return;
                    }
                    // The receiver and the count travel on the item itself, so a GoodsGivenEvent
                    // handler reads them from the item in the event.
                    goodsBean.idForEvent = member.getUserId();
                    goodsBean.numForEvent = number;
                    BusProvider.getBus().post(new GoodsGivenEvent(goodsBean));
                    // The screen closes right after the post, so each visit gives the item to one
                    // member.
                    finish();
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_member_list;
    }

    @Override
    public TribeMemberManagementPresenter newPresenter() {
        return new TribeMemberManagementPresenter();
    }

    public void setMemberListData(int page, TribeAllMemberBean tribeAllMemberBean) {
        // The page count comes from the member list alone; the manager list is used only on page
        // 1.
        mXlvTribeMember.getRecyclerView().setPage(page, Integer.valueOf(tribeAllMemberBean.getMemberList().getLastPage()));
        if (page == 1) {
            // Worked example: 3 managers and a member total of 20 give "3/23". The code adds the
            // managers to the total, treating the member total as not counting them.
            int managerCount = tribeAllMemberBean.getManagerList().size();
            int allMemberCount = Integer.valueOf(tribeAllMemberBean.getMemberList().getTotal()) + managerCount;
            if (mTvManagerCount != null) {
                mTvManagerCount.setText(String.format(getString(R.string.text_our_manager), managerCount + "/" + allMemberCount));
            }
            List<TribeUserInfoBean> allList = tribeAllMemberBean.getMemberList().getData();
            // Managers go in front of page 1's members by inserting into the returned member list
            // itself. Later pages append members only, so managers appear once, at the top.
            allList.addAll(0, tribeAllMemberBean.getManagerList());
            userListAdapter.setData(allList);
        } else {
            userListAdapter.addData(tribeAllMemberBean.getMemberList().getData());
        }
    }

    public void loadError(int page) {
        // Later-page failures show the retry footer; a first-page failure only stops the refresh.
        if (page > 1) {
            mXlvTribeMember.getRecyclerView().loadMoreError();
        } else {
            mXlvTribeMember.refreshState(false);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh also recounts the managers, since the count is computed from page 1.
        getPresenter().getMemberListData(tribeId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getMemberListData(tribeId, page);
    }
}
