/*
 * Shows a tribe's positions in a pull-to-refresh list and, when one is tapped, asks the presenter
 * to give that position to the given user. The user and tribe ids arrive as intent extras set by
 * toSetUpJobActivity. initData reads them before it builds the list and asks for positions, so
 * every presenter call gets the tribe id. Results come back through setPositionListData, which
 * fills the adapter.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;
import com.calvanor.fanrabbit.ui.adapter.tribe.SetUpJobListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.SetUpJobPresenter;

import java.util.List;

public class SetUpJobActivity extends BaseActivity<SetUpJobPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {


    /**
     * Extras go under the keys "userId" and "tribeId", the same keys initData reads; if an extra
     * is missing, that id is null.
     */
    public static void toSetUpJobActivity(Activity activity, String userId, String tribeId) {
        Router.newIntent(activity).to(SetUpJobActivity.class).putString("userId", userId).putString("tribeId", tribeId).launch();
    }

    @BindView(R.id.xrl_content)
    XRecyclerContentLayout mXrlContent;

    SetUpJobListAdapter setUpJobListAdapter;
    String userId;
    String tribeId;


    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBar("选择职位");
        initList();
        // Must come after initList, because setPositionListData uses the adapter that initList
        // creates.
        getPresenter().getPositionList(tribeId);
    }

    private void initList() {
        mXrlContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXrlContent.getRecyclerView().useDefLoadMoreView();
        mXrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        setUpJobListAdapter = new SetUpJobListAdapter(context);
        mXrlContent.getRecyclerView().setAdapter(setUpJobListAdapter);
        setUpJobListAdapter.setRecItemClick(new RecyclerItemCallback<TribePositionList.PositionListBean, SetUpJobListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribePositionList.PositionListBean model, int tag, SetUpJobListAdapter.ViewHolder holder) {
                // Sends the tapped position's id with the tribe and user ids; the list is not
                // changed here.
                getPresenter().addManager(model.getId(), tribeId, userId);
            }
        });


    }

    @Override
    public SetUpJobPresenter newPresenter() {
        return new SetUpJobPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_recycler;
    }


    @Override
    public void onRefresh() {
        // A refresh repeats the first-load request for the whole list; the position list is not
        // paged.
        getPresenter().getPositionList(tribeId);
    }

    @Override
    public void onLoadMore(int page) {

    }

    /**
     * Entry point for loaded positions; it needs initList to have run, or the adapter is still
     * null.
     */
    public void setPositionListData(List<TribePositionList.PositionListBean> list) {
        setUpJobListAdapter.setData(list);
    }
}
