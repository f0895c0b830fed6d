/*
 * Shows a paged contribution list for one tribe, whose ID arrives in the "tribeID" extra. initData
 * sets the title, sets up the recycler, then requests page 1 and shows a loading state. A refresh
 * asks for page 1 again, and load-more asks for the page the recycler supplies. The presenter
 * returns each result to getTribeContributionListSuc, which replaces or appends rows and updates
 * paging.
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
import com.calvanor.fanrabbit.domain.impl.TribeHonorListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeContributionAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeContributionPresenter;

import java.util.List;

public class TribeContributionActivity extends BaseActivity<TribeContributionPresenter> {

    @BindView(R.id.xlv_contribution_list)
    XRecyclerContentLayout mXlvContributionList;

    /**
     * Read from "tribeID", spelled unlike the "tribeId" key the other tribe screens use, so only
     * toTribeContributionActivity supplies it.
     */
    private String mTribeId;

    private TribeContributionAdapter mTribeContributionAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeId = getIntent().getStringExtra("tribeID");
        setTitleBar(getString(R.string.text_contribution_list));
        initContributionList();
        loadContributionList();
    }

    /**
     * 加载贡献列表数据
     */
    private void loadContributionList() {
        getPresenter().getTribeContributionList(mTribeId, 1);
        mXlvContributionList.showLoading();
    }

    private void initContributionList() {
        mXlvContributionList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mTribeContributionAdapter = new TribeContributionAdapter(context);
        mXlvContributionList.getRecyclerView().setAdapter(mTribeContributionAdapter);
        mXlvContributionList.getRecyclerView().useDefLoadMoreView();
        mXlvContributionList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getPresenter().getTribeContributionList(mTribeId, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getTribeContributionList(mTribeId, page);
            }
        });
    }

    @Override
    public TribeContributionPresenter newPresenter() {
        return new TribeContributionPresenter();
    }

    public static void toTribeContributionActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(TribeContributionActivity.class)
                .putString("tribeID", tribeId)
                .launch();
    }

    /**
     * 加载成功
     */
    public void getTribeContributionListSuc(TribeHonorListBean contributionBean, int page) {
        List<TribeHonorListBean.DataBean> contributionList = contributionBean.getData();
        // lastPage is a string parsed here, so a non-numeric value throws NumberFormatException;
        // the recycler uses page and last page to decide whether load-more continues.
        mXlvContributionList.getRecyclerView().setPage(page, Integer.valueOf(contributionBean.getLastPage()));
        // Page 1, from the first load or a refresh, replaces the rows; later pages are appended.
        if (page > 1) {
            mTribeContributionAdapter.addData(contributionList);
        } else {
            mTribeContributionAdapter.setData(contributionList);
        }
        // The empty view appears only when no rows are held in total.
        if (mTribeContributionAdapter.getItemCount() < 1) {
            mXlvContributionList.showEmpty();
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_contribution;
    }
}
