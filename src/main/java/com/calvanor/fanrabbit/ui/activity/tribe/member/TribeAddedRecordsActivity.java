/*
 * Shows the tribe's join records as a paged list. initData reads the tribe id, sets up the list
 * and asks the presenter for page 1. Pull-to-refresh asks for page 1 again and load-more asks for
 * the next page. getRecordsSuccess and loadError take each page's outcome: the first page replaces
 * the rows and later pages append, while a failure is handled by which page failed.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TribeAddedRecordsListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeAddedRecordsPresenter;

/**
 * Who joined the tribe and when, newest first, paged; the title bar opens the search.
 */
public class TribeAddedRecordsActivity extends BaseActivity<TribeAddedRecordsPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_added_records)
    XRecyclerContentLayout mXlvAddedRecords;

    TribeAddedRecordsListAdapter adapter;
    String tribeId;

    /**
     * Starts this screen with the tribe id under the "tribeId" extra, the key that initData reads
     * back.
     */
    public static void toTribeAddedRecordsActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeAddedRecordsActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBarRightImg(getString(R.string.text_added_records), R.drawable.search,
                view -> TribeAddedRecordsSearchActivity.toTribeAddedRecordsSearchActivity(context, tribeId));
        mXlvAddedRecords.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        adapter = new TribeAddedRecordsListAdapter(context);
        mXlvAddedRecords.getRecyclerView().setAdapter(adapter);
        mXlvAddedRecords.getRecyclerView().useDefLoadMoreView();
        mXlvAddedRecords.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // Only this first page loads here; later pages are requested only from onLoadMore.
        getPresenter().getAddedRecord(tribeId, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_added_records;
    }

    @Override
    public TribeAddedRecordsPresenter newPresenter() {
        return new TribeAddedRecordsPresenter();
    }

    public void getRecordsSuccess(int page, MemberListBean bean) {
        // Gives the list the current page and the last page, so load-more can stop once the last
        // page is shown.
        mXlvAddedRecords.getRecyclerView().setPage(page, Integer.valueOf(bean.getLastPage()));
        // Page 1, whether from the start or a refresh, replaces the rows; any other page appends.
        if (page == 1) {
            adapter.setData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
    }

    public void loadError(int page) {
        // A failed later page shows the load-more error so the user can retry; a failed first page
        // only stops the refresh indicator.
        if (page > 1) {
            mXlvAddedRecords.getRecyclerView().loadMoreError();
        } else {
            mXlvAddedRecords.refreshState(false);
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().getAddedRecord(tribeId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getAddedRecord(tribeId, page);
    }
}
