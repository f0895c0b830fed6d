/*
 * Lists the tribe's blacklist page by page and lets the manager relieve several users at once. The
 * adapter is built with the extra true flag and reports every change of the checked users through
 * its listener, which replaces selectList. The relieve button sends those users' ids to the
 * presenter, and removeSuccess then drops them from the rows. The first page is requested in
 * onResume, so the list reloads each time the screen comes back.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TribeAddedRecordsListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeBlacklistPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tribe's blacklist, paged; the users checked are relieved together. The title bar opens the
 * search.
 */
public class TribeBlacklistActivity extends BaseActivity<TribeBlacklistPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_blacklist)
    XRecyclerContentLayout mXlvBlacklist;

    TribeAddedRecordsListAdapter adapter;
    /**
     * The users checked right now, as last reported by the adapter. It starts empty so the relieve
     * button's check works before any tap.
     */
    List<GlobalUserBean> selectList = new ArrayList<>();
    String tribeId;

    public static void toTribeBlacklistActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeBlacklistActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBarRightImg(getString(R.string.text_blacklist), R.drawable.search,
                view -> TribeBlacklistSearchActivity.toTribeBlacklistSearchActivity(context, tribeId));
        mXlvBlacklist.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        adapter = new TribeAddedRecordsListAdapter(context, true);
        // Each select change replaces the list rather than editing it, so selectList follows the
        // adapter's latest report.
        adapter.setOnSelectChangeListener(list -> selectList = list);
        mXlvBlacklist.getRecyclerView().setAdapter(adapter);
        mXlvBlacklist.getRecyclerView().useDefLoadMoreView();
        mXlvBlacklist.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
    }

    /** Reloads on return, so users relieved from the search screen are gone from the list. */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after initData on first start, so this call is the initial page-1
        // load as well.
        getPresenter().getBlacklist(tribeId, null, 1);
    }

    @OnClick(R.id.btn_relieve)
    public void onViewClicked() {
        // With nothing checked, a toast asks the user to pick users and no request goes out.
        if (selectList.isEmpty()) {
            showTs(getString(R.string.text_select_relieve_user));
            return;
        }
        // The presenter's getSelectIds turns the checked users into the ids that relieveBlacklist
        // takes.
        getPresenter().relieveBlacklist(getPresenter().getSelectIds(selectList), tribeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_blacklist;
    }

    @Override
    public TribeBlacklistPresenter newPresenter() {
        return new TribeBlacklistPresenter();
    }

    public void getDataSuccess(int page, MemberListBean bean) {
        // Page 1 replaces the rows and resets paging; later pages append.
        mXlvBlacklist.getRecyclerView().setPage(page, Integer.valueOf(bean.getLastPage()));
        if (page == 1) {
            adapter.setData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
    }

    public void loadError(int page) {
        // Later-page failures show the retry footer; a first-page failure only stops the refresh.
        if (page > 1) {
            mXlvBlacklist.getRecyclerView().loadMoreError();
        } else {
            mXlvBlacklist.refreshState(false);
        }
    }

    /** The relieved users leave the list and the selection. */
    public void removeSuccess() {
        adapter.removeElements(selectList);
        // Clearing keeps the next relieve from sending users who are already gone.
        selectList.clear();
    }

    @Override
    public void onRefresh() {
        getPresenter().getBlacklist(tribeId, null, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getBlacklist(tribeId, null, page);
    }
}
