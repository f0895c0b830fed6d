/*
 * Lets the user pick tribe members to invite from a paged member list. It starts from members
 * already chosen, passed in the "selectIds" extra and handed to the adapter as its selection.
 * Pages are requested through the presenter's getMemberListData with the tribe id, and results
 * come back into setMemberListData or loadError. The title's search button passes the current
 * selection to the search screen and closes this one. Submit posts the selection as a
 * SelectInviteListEvent on the bus and closes.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.create;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.SelectInviteListEvent;
import com.calvanor.fanrabbit.domain.impl.InviteListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.create.InviteListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.create.CreateGroupInvitePresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupInviteActivity extends BaseActivity<CreateGroupInvitePresenter> {

    @BindView(R.id.tv_invite_submit)
    TextView mTvInviteSubmit;
    @BindView(R.id.xlv_invite_list)
    XRecyclerContentLayout mXlvInviteList;
    /**
     * Read from the "tribeId" extra in initData and sent with every member page request.
     */
    private String mTribeId;
    private InviteListAdapter mInviteListAdapter;
    //默认选中的
    List<TribeUserInfoBean> selectIds = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeId = getIntent().getStringExtra("tribeId");
        // The launcher stores the selection as an ArrayList, which is why this cast from the
        // Serializable extra holds.
        List<TribeUserInfoBean> list = (List<TribeUserInfoBean>) getIntent().getSerializableExtra("selectIds");
        selectIds.addAll(list);

        // Hands the adapter's current selection to the search screen and finishes this one, so
        // choosing and submitting continue there.
        setTitleBarRightImg(getString(R.string.text_invite_some), R.drawable.search, v -> {
                    CreateGroupInviteSearchActivity.toCreateGroupInviteActivity(context, mTribeId, mInviteListAdapter.getSelectList());
                    finish();
                }
        );
        initList();
        loadList();
    }

    private void loadList() {
        getPresenter().getMemberListData(mTribeId, 1);
        // The request goes out first, then the loading state is shown; setMemberListData or
        // loadError replaces that state when the result arrives.
        mXlvInviteList.showLoading();
    }

    private void initList() {
        mInviteListAdapter = new InviteListAdapter(context);
        setDefConfRecyclerView(mXlvInviteList);
        mXlvInviteList.getRecyclerView()
                .setLayoutManager(new LinearLayoutManager(context));
        // Uses the library's default footer view while a further page is loading.
        mXlvInviteList.getRecyclerView().useDefLoadMoreView();
        mXlvInviteList.getRecyclerView().setAdapter(mInviteListAdapter);
        mXlvInviteList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getPresenter().getMemberListData(mTribeId, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getMemberListData(mTribeId, page);
            }
        });
        // Seeds the adapter with the members already chosen, so they show as selected once rows
        // load.
        mInviteListAdapter.setSelectList(selectIds);
    }

    @Override
    public CreateGroupInvitePresenter newPresenter() {
        return new CreateGroupInvitePresenter();
    }

    public static void toCreateGroupInviteActivity(Activity activity, String id, List<TribeUserInfoBean> selectList) {
        ArrayList<TribeUserInfoBean> list = new ArrayList<>();
        // Copied into an ArrayList because the extra needs a Serializable object, and the List
        // parameter type does not guarantee one.
        list.addAll(selectList);
        Router.newIntent(activity)
                .to(CreateGroupInviteActivity.class)
                .putString("tribeId", id)
                .putSerializable("selectIds", list)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_create_invite;
    }

    @OnClick(R.id.tv_invite_submit)
    public void onViewClicked() {
        setSelectedEvent(mInviteListAdapter.getSelectList());
    }

    /**
     * Posting on the bus hands the selection to whatever subscribes to SelectInviteListEvent; the
     * screen then closes.
     */
    private void setSelectedEvent(List<TribeUserInfoBean> list) {
        SelectInviteListEvent event = new SelectInviteListEvent(list);
        BusProvider.getBus().post(event);
        finish();
    }

    public void loadError(int page) {
        // Only a failed first page swaps the list for the error view; a failed later page leaves
        // the rows already shown.
        if (page == 1) {
            mXlvInviteList.showError();
        }
    }

    public void setMemberListData(int page, InviteListBean listBean) {
        List<TribeUserInfoBean> list = listBean.getMemberList().getData();
        // Page 1, from the first load or a refresh, replaces the rows; later pages are appended.
        if (page == 1) {
            mInviteListAdapter.setData(list);
        } else {
            mInviteListAdapter.addData(list);
        }
        // setPage gets the current page and the last page converted with Integer.valueOf, so the
        // list can stop loading more at the end. For example, page 2 of 3 still allows one more
        // load, while page 3 of 3 does not.
        mXlvInviteList.getRecyclerView().setPage(page, Integer.valueOf(listBean.getMemberList().getLastPage()));
    }
}
