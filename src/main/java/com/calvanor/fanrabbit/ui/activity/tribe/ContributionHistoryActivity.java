/*
 * Shows a tribe's contribution history list, with the user's own contribution text above it.
 * toContributionHistoryActivity launches it with the tribe id and contribution text as string
 * extras; initData reads them, sets the title, prepares the list and asks the presenter for that
 * tribe's history. Pull-to-refresh repeats the same request, and setRecordListData hands a fetched
 * list to the adapter.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.RecordListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.ContributionHistoryListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.ContributionHistoryPresenter;

import java.util.List;

public class ContributionHistoryActivity extends BaseActivity<ContributionHistoryPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {


    /**
     * Both are read from the launching Intent in initData; each is null if its extra is absent.
     */
    String tribeId;
    String myContribution;
    @BindView(R.id.tv_my_contribution)
    TextView mTvMyContribution;
    @BindView(R.id.xlv_my_contribution)
    XRecyclerContentLayout mXlvMyContribution;
    @BindView(R.id.rl_my_contribution)
    RelativeLayout mRlMyContribution;

    ContributionHistoryListAdapter historyListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_contribution_history;
    }

    @Override
    public void initData(Bundle bundle) {
        // These must be read before initList, which displays myContribution, and before the
        // presenter call, which needs tribeId.
        tribeId = getIntent().getStringExtra("tribeId");
        myContribution = getIntent().getStringExtra("myContribution");

        setTitleBar(getString(R.string.text_contribution_history));
        initList();
        getPresenter().getContributionHistory(tribeId);
    }

    private void initList() {
        mXlvMyContribution.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvMyContribution.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        historyListAdapter = new ContributionHistoryListAdapter(this.context);
        mXlvMyContribution.getRecyclerView().setAdapter(historyListAdapter);
        mTvMyContribution.setText(myContribution);
    }

    /**
     * 跳转到 查看部落贡献历史记录 页面
     * activity Activity
     */
    public static void toContributionHistoryActivity(Activity activity, String tribeId, String myContribution) {
        // The extra keys here must match the getStringExtra calls in initData.
        Router.newIntent(activity)
                .to(ContributionHistoryActivity.class)
                .putString("tribeId", tribeId)
                .putString("myContribution", myContribution)
                .launch();
    }

    @Override
    public ContributionHistoryPresenter newPresenter() {
        return new ContributionHistoryPresenter();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the whole history with the same tribeId.
        getPresenter().getContributionHistory(tribeId);
    }

    @Override
    public void onLoadMore(int page) {

    }

    /**
     * Requires initList to have run first, since historyListAdapter is created there.
     */
    public void setRecordListData(List<RecordListBean.DataBean> data) {
        historyListAdapter.setData(data);
    }
}
