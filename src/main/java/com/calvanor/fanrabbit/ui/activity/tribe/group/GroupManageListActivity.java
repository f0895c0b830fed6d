/*
 * Lists the groups of one tribe, page by page, and opens management for a chosen group. The tribe
 * id comes from the launching intent. Page 1 is requested on each resume and on pull-to-refresh,
 * and later pages come from load-more. The presenter returns results through setGroupListData, and
 * failures through loadError. A bottom button, made visible here, opens group creation for the
 * same tribe.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GroupListBean;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateGroupActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.group.GroupManageListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupManageListPresenter;

public class GroupManageListActivity extends BaseActivity<GroupManageListPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xrl_content)
    XRecyclerContentLayout mXrlContent;
    @BindView(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;
    GroupManageListAdapter groupManageListAdapter;
    /**
     * Read from the intent in initData; every list request and the create button use it.
     */
    String tribeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBar(getString(R.string.text_group_management));
        mTvBottomBtn.setVisibility(View.VISIBLE);
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on each resume shows groups added or changed on screens opened from
        // here.
        getPresenter().getGroupList(tribeId, 1);
    }

    private void initList() {
        mXrlContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        groupManageListAdapter = new GroupManageListAdapter(context);
        mXrlContent.getRecyclerView().setAdapter(groupManageListAdapter);
        // Rows must be set up before the first request in onResume, since setGroupListData assumes
        // the adapter exists.
        mXrlContent.getRecyclerView().useDefLoadMoreView();
        groupManageListAdapter.setRecItemClick(new RecyclerItemCallback<GroupListBean.ArmyListBean.DataBean, GroupManageListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GroupListBean.ArmyListBean.DataBean model, int tag, GroupManageListAdapter.ViewHolder holder) {
                // Only clicks that the adapter tags with 0 open management, and the chosen row's
                // army id is passed as the group id.
                if (tag == 0) {
                    GroupManageActivity.toGroupManageActivity(context, model.getArmyId());
                }
            }
        });
        mTvBottomBtn.setOnClickListener((v) -> {
            CreateGroupActivity.toCreateGroupActivity(context, tribeId);
        });
    }

    public static void toGroupManageListActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(GroupManageListActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public GroupManageListPresenter newPresenter() {
        return new GroupManageListPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().getGroupList(tribeId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getGroupList(tribeId, page);
    }

    public void setGroupListData(int page, GroupListBean groupListBean) {
        // The last page comes as a string and is parsed with Integer.valueOf, which throws on text
        // that is not a number. The list gets the current and last page, so at page 2 of 3 it
        // still offers load-more.
        mXrlContent.getRecyclerView().setPage(page, Integer.valueOf(groupListBean.getArmyList().getLastPage()));
        // Page 1 replaces the rows, so a refresh drops old entries; any other page appends to what
        // is shown.
        if (page == 1) {
            groupManageListAdapter.setData(groupListBean.getArmyList().getData());
        } else {
            groupManageListAdapter.addData(groupListBean.getArmyList().getData());
        }
    }

    public void loadError() {
        mXrlContent.loadError();
    }
}
