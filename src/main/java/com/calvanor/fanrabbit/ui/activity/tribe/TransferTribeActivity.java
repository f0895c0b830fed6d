/*
 * Offers a tribe to one of its members. The presenter pages through the member list and calls back
 * into setMemberList or loadError. Page 1 also carries the managers, which fill a header list
 * above the paged members. Both lists report picks through onMemberSelect into the shared
 * chooseBean, which the confirm button sends to the presenter. A successful offer comes back
 * through transferSuccess. The title bar's search icon opens TransferTribeSearchActivity for the
 * same tribe, and that screen sends its own offer.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TransferTribePresenter;

/**
 * Picks the one member, manager or not, who is offered the tribe; the title bar opens the search.
 */
public class TransferTribeActivity extends BaseActivity<TransferTribePresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener, TransferTribeMemberListAdapter.OnMemberSelectListener {
    @BindView(R.id.xlv_tribe_member)
    XRecyclerContentLayout mXlvTribeMember;

    String tribeId;
    LinearLayout mLlManagerList;
    /**
     * Sits in the header and is filled only from page 1, so loading more never changes it.
     */
    TransferTribeMemberListAdapter managerListAdapter;
    TransferTribeMemberListAdapter memberListAdapter;
    /**
     * The current pick from either list. It is null until a pick is made or after a deselect, and
     * while it is null confirm does nothing.
     */
    TribeUserInfoBean chooseBean;

    public static void toTransferTribeActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TransferTribeActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBarRightImg(getString(R.string.text_transfer_tribe), R.drawable.search,
                view -> TransferTribeSearchActivity.toTransferTribeSearchActivity(context, tribeId));
        View headerView = View.inflate(context, R.layout.head_transfer_tribe, null);
        mLlManagerList = (LinearLayout) headerView.findViewById(R.id.ll_manager_list);
        ((TextView) headerView.findViewById(R.id.tv_first_list_title)).setText(R.string.text_manager);
        ((TextView) headerView.findViewById(R.id.tv_second_list_title)).setText(R.string.text_management_member);
        XRecyclerView managerList = (XRecyclerView) headerView.findViewById(R.id.xlv_tribe_manager);
        managerList.setLayoutManager(new LinearLayoutManager(context));
        managerListAdapter = new TransferTribeMemberListAdapter(context, true, false);
        managerListAdapter.setOnMemberSelectListener(this);
        managerList.setAdapter(managerListAdapter);

        mXlvTribeMember.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        memberListAdapter = new TransferTribeMemberListAdapter(context, false, false);
        memberListAdapter.setOnMemberSelectListener(this);
        mXlvTribeMember.getRecyclerView().setAdapter(memberListAdapter);
        // Putting the manager list in a header makes it scroll with the members and sit before the
        // first member row.
        mXlvTribeMember.getRecyclerView().addHeaderView(headerView);
        mXlvTribeMember.getRecyclerView().useDefLoadMoreView();
        mXlvTribeMember.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // The first load is page 1; onRefresh repeats it and onLoadMore asks for later pages.
        getPresenter().getMemberList(tribeId, 1);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        // With no pick, the tap is ignored; otherwise the presenter sends the offer and answers
        // with transferSuccess.
        if (chooseBean != null) {
            getPresenter().transferTribe(tribeId, chooseBean.getUserId());
        }
    }

    /**
     * One choice over both lists: a pick in one list clears the other's.
     */
    @Override
    public void onMemberSelect(boolean isManager, TribeUserInfoBean model) {
        chooseBean = model;
        // A null model (a deselect) clears chooseBean but leaves the other list's choice as it is.
        if (model != null) {
            (isManager ? memberListAdapter : managerListAdapter).setChoosePosition(-1);
        }
    }

    public void setMemberList(int page, TribeAllMemberBean bean) {
        if (page == 1) {
            // The manager header is hidden when the list is null or empty, so an empty titled
            // block never shows.
            boolean hasManager = bean.getManagerList() != null && !bean.getManagerList().isEmpty();
            mLlManagerList.setVisibility(hasManager ? View.VISIBLE : View.GONE);
            managerListAdapter.setData(bean.getManagerList());
        }
        // lastPage arrives as a string and Integer.valueOf parses it, so a non-numeric value
        // throws NumberFormatException. For example, page 2 with lastPage "3" lets load-more ask
        // for page 3 next.
        mXlvTribeMember.getRecyclerView().setPage(page, Integer.valueOf(bean.getMemberList().getLastPage()));
        if (page == 1) {
            // Page 1 replaces the member rows, which is how a refresh drops stale members; later
            // pages only append.
            memberListAdapter.setData(bean.getMemberList().getData());
        } else {
            memberListAdapter.addData(bean.getMemberList().getData());
        }
    }

    /**
     * A later page that fails shows the load-more error row. A failed page 1 only stops the
     * refresh spinner and keeps whatever rows are already shown.
     */
    public void loadError(int page) {
        if (page > 1) {
            mXlvTribeMember.getRecyclerView().loadMoreError();
        } else {
            mXlvTribeMember.refreshState(false);
        }
    }

    /** The offer waits for the member's answer in their message center. */
    public void transferSuccess() {
        showTs(getString(R.string.text_transfer_sent));
        // The screen closes straight after the toast.
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1, which rebuilds both the manager header and the member list.
        getPresenter().getMemberList(tribeId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getMemberList(tribeId, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_tribe;
    }

    @Override
    public TransferTribePresenter newPresenter() {
        return new TransferTribePresenter();
    }
}
