/*
 * Shows a paged list of a tribe's users under the "active today" title, for the tribe whose ID
 * arrives in the "tribeId" extra. initData reads the ID, sets up the recycler and asks the
 * presenter for page 1. Later pages are requested from the recycler's load-more callback. The
 * presenter hands each result back through loadActiveListSuc, which replaces the list for page 1
 * and appends for later pages.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UserQueryBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeActiveAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeActivePresenter;

public class TribeActiveActivity extends BaseActivity<TribeActivePresenter> {

    @BindView(R.id.xlv_active_list)
    XRecyclerContentLayout mXlvActiveList;

    /**
     * Read from the "tribeId" extra, which must match the key used by toTribeActiveActivity; it is
     * null if the extra is absent.
     */
    private String mTribeID;

    private TribeActiveAdapter mTribeActiveAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_active_user_today));
        mTribeID = getIntent().getStringExtra("tribeId");
        // The list is set up before the first load so the adapter exists when the result arrives.
        initActiveList();
        loadActiveList();
    }

    private void loadActiveList() {
        getPresenter().loadActiveList(mTribeID, 1);
    }

    /**
     * 初始化活跃列表
     */
    private void initActiveList() {
        mTribeActiveAdapter = new TribeActiveAdapter(context);
        setDefConfRecyclerView(mXlvActiveList);
        mXlvActiveList.getRecyclerView().useDefLoadMoreView();
        mXlvActiveList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvActiveList.getRecyclerView().setAdapter(mTribeActiveAdapter);
        mXlvActiveList.getRecyclerView().useDefLoadMoreView();
        // Pull-to-refresh is switched off, so only load-more drives further requests.
        mXlvActiveList.refreshEnabled(false);
        mXlvActiveList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadActiveList();
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the recycler, which learns the current and last page
                // in loadActiveListSuc.
                getPresenter().loadActiveList(mTribeID, page);
            }
        });
    }

    @Override
    public TribeActivePresenter newPresenter() {
        return new TribeActivePresenter();
    }

    public static void toTribeActiveActivity(Activity activity, String id) {
        Router.newIntent(activity)
                .to(TribeActiveActivity.class)
                .putString("tribeId", id)
                .launch();
    }

    /**
     * 加载群活跃
     */
    public void loadActiveListSuc(UserQueryBean activeBean, int page) {
        // lastPage arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException; with page 2 and lastPage "3", load-more stays available for one
        // more page.
        mXlvActiveList.getRecyclerView().setPage(page, Integer.valueOf(activeBean.lastPage));
        if (page > 1) {
            mTribeActiveAdapter.addData(activeBean.users);
        } else {
            mTribeActiveAdapter.setData(activeBean.users);
        }
        // The empty view appears only when no rows are held at all, for example a first page with
        // no users.
        if (mTribeActiveAdapter.getItemCount() < 1) {
            mXlvActiveList.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_active;
    }
}
