/*
 * Shows a tribe's members as a paged list where up to five can be checked for one position, then
 * submitted. initData reads the tribe id, position id and position name from the intent keys that
 * toTribeAppointmentActivity writes, titles the bar with the position name, requests page 1 and
 * sets up the list. The presenter answers through getMemberListSuc, which fills or extends the
 * adapter, and addManagerSuc, which closes the screen. Refresh, load-more, item clicks and submit
 * all work on the adapter's data source. The search icon opens TribeAppointmentSearchActivity with
 * the same three values.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.CommentTribeMemberListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeUserInfoActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.position.TribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.position.TribeAppointmentPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 部落任命页
 */
public class TribeAppointmentActivity extends BaseActivity<TribeAppointmentPresenter> {
    @BindView(R.id.xlv_appoint_list)
    XRecyclerContentLayout mXlvAppointList;
    @BindView(R.id.tv_appoint_submit)
    TextView mTvAppointSubmit;

    /**
     * Read once in initData and reused by every member request, the search launch, the member info
     * launch and submit.
     */
    private String mTribeId;
    private String mPositionId;

    private TribeMemberListAdapter mTribeMemberListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_appointment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
         mTribeId = getIntent().getStringExtra("tribeID");
         mPositionId = getIntent().getStringExtra("positionID");
         String position = getIntent().getStringExtra("position");
        //1、初始化视图
        //设置标题搜索跳转搜索页面
        setTitleBarRightImg(String.format(getString(R.string.text_add_appointment), position), R.drawable.search, view -> {
            TribeAppointmentSearchActivity.toTribeAppointmentSearchActivity(context, mTribeId, mPositionId, position);
        });

        //初始化用户成员
        initMemberList();

        //2、逻辑处理
        loadMemberList();
    }

    /**
     * Sends no request itself: it builds the adapter, attaches it to the list and sets up refresh,
     * paging and item clicks. Refresh always asks for page 1, and load-more asks for the page
     * number the list passes in.
     */
    private void loadMemberList() {
        //设置默认配置
        setDefConfRecyclerView(mXlvAppointList);

        mTribeMemberListAdapter = new TribeMemberListAdapter(context);
        mXlvAppointList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvAppointList.getRecyclerView().setAdapter(mTribeMemberListAdapter);
        mXlvAppointList.getRecyclerView().useDefLoadMoreView();
        //刷新以及加载监听
        mXlvAppointList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getPresenter().getMemberList(mTribeId, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getMemberList(mTribeId, page);
            }
        });

        mTribeMemberListAdapter.setRecItemClick(new RecyclerItemCallback<TribeUserInfoBean, TribeMemberListAdapter.TribeMemberListHolder>() {
            @Override
            public void onItemClick(int position, TribeUserInfoBean model, int tag, TribeMemberListAdapter.TribeMemberListHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag 0 takes the selection path; any other tag opens that member's info page for
                // this tribe.
                if (tag == 0) {
                    // A row already flagged "1" goes to updateItem without being counted, so only
                    // a new check is held to the limit.
                    if (model.getCheckFlag().equals("1")) {
                        mTribeMemberListAdapter.updateItem(position);
                    } else {
                        //只能任命5个
                        limitMaxSelectNum(position);
                    }
                } else {
                    TribeUserInfoActivity.toTribeUserInfoActivity(context, mTribeId, model.getUserId());
                }
            }
        });
    }

    private void initMemberList() {
        getPresenter().getMemberList(mTribeId, 1);
    }

    @Override
    public TribeAppointmentPresenter newPresenter() {
        return new TribeAppointmentPresenter();
    }

    /**
     * These extra keys must match the ones initData reads.
     */
    public static void toTribeAppointmentActivity(Activity act, String tribeID, String positionId, String position) {
        Router.newIntent(act).to(TribeAppointmentActivity.class)
                .putString("tribeID", tribeID).putString("positionID", positionId).putString("position", position)
                .launch();
    }

    /**
     * 限制最多只能添加5个
     *
     * @param position
     */
    private void limitMaxSelectNum(final int position) {
        // Counts every loaded row flagged "1", across all pages in the adapter, on an io thread,
        // then updates the clicked row on the main thread only while fewer than five are checked.
        // With 4 checked the click goes through; with 5 the limit toast shows instead.
        // bindToLifecycle stops the result from arriving after the screen is gone.
        Flowable.fromIterable(mTribeMemberListAdapter.getDataSource())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .filter(tribeUserInfoBean -> tribeUserInfoBean.getCheckFlag().equals("1"))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list.size() < 5) {
                        mTribeMemberListAdapter.updateItem(position);
                    } else {
                        showTs("最多只能一次选择5位成员");
                    }
                });
    }

    /**
     * 获取成员列表成功
     *
     * @param commentTribeMemberList
     * @param pageNum
     */
    public void getMemberListSuc(CommentTribeMemberListBean commentTribeMemberList, int pageNum) {
        if (commentTribeMemberList != null) {
            //设置下一页的格式（当前页，最后一页）
            mXlvAppointList.getRecyclerView().setPage(pageNum, Integer.valueOf(commentTribeMemberList.getMemberList().getLastPage()));
            // Later pages are appended, but page 1 replaces the data, so a refresh drops pages
            // loaded earlier.
            if (pageNum > 1) {
                mTribeMemberListAdapter.addData(commentTribeMemberList.getMemberList().getData());
            } else {
                mTribeMemberListAdapter.setData(commentTribeMemberList.getMemberList().getData());
            }
        }
        // Also runs when the bean is null, so a null result on an empty list still shows the empty
        // view.
        if (mTribeMemberListAdapter.getItemCount() == 0) {
            mXlvAppointList.showEmpty();
        }
    }

    @OnClick(R.id.tv_appoint_submit)
    public void onViewClicked() {
        // Sends the adapter's whole data source, checked and unchecked rows alike, with the tribe
        // and position ids.
        getPresenter().postAddManager(mTribeId,mPositionId,mTribeMemberListAdapter.getDataSource());
    }

    public void addManagerSuc() {
        showTs("添加任命成功");
        finish();
    }
}
