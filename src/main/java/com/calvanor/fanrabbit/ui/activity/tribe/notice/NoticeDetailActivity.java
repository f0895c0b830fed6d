/*
 * Shows a paged list of notices for a tribe, or for one group in it when a non-empty groupId extra
 * is present; every load, delete and release action picks the tribe or group form from that same
 * test. Page requests start in onResume, onRefresh and onLoadMore and go to NoticeDetailPresenter.
 * Results come back through loadSuccess, loadError and deleteSuccess, which update the shared
 * noticeDetailListAdapter. Page 1 replaces the list and also decides edit mode and the release
 * button from the permission flag, while later pages append. A lifecycle-bound bus subscription
 * opens the large image viewer whenever a ViewImageEvent is posted.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.notice;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.hyphenate.util.DensityUtil;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.ViewImageEvent;
import com.calvanor.fanrabbit.domain.impl.NoticeListBean;
import com.calvanor.fanrabbit.ui.activity.comm.BigImageActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.notice.NoticeDetailListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.notice.NoticeDetailPresenter;

/**
 * Implements the refresh and load-more listener so the recycler view itself calls onRefresh and
 * onLoadMore on this activity.
 */
public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xrl_content)
    XRecyclerContentLayout mXrlContent;
    NoticeDetailListAdapter noticeDetailListAdapter;

    /**
     * Both come from the launching intent; a null or empty groupId means tribe mode everywhere in
     * this class.
     */
    String tribeId, groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        groupId = getIntent().getStringExtra("groupId");
        setTitleBar(getString(R.string.text_notice_detail));
        // The adapter created here must exist before loadSuccess or deleteSuccess run, since both
        // use it without a null check.
        initList();
        registerViewImageEvent();
    }

    @Override
    protected void onResume() {
        // Page 1 is reloaded on every resume, not only the first, so a notice posted in
        // ReleaseNoticeActivity shows up when the user comes back.
        super.onResume();
        if (TextUtils.isEmpty(groupId)) {
            getPresenter().getTribeNoticeList(tribeId, 1);
        } else {
            getPresenter().getGroupNoticeList(tribeId, groupId, 1);
        }
    }

    private void registerViewImageEvent() {
        // bindToLifecycle() ends the subscription with the activity, so an event posted after it
        // is gone cannot start the image viewer from a dead context.
        BusProvider.getBus().toFlowable(ViewImageEvent.class).compose(bindToLifecycle())
                .subscribe(res -> {
                    BigImageActivity.toBigImageActivity(context, res.getImageList(), res.getPosition(), false);
                });
    }

    private void initList() {
        mXrlContent.getRecyclerView().setBackgroundColor(getResources().getColor(R.color.user_info_bg_color));
        mXrlContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // Top padding of 15dp is converted to pixels for the current screen density.
        mXrlContent.getRecyclerView().setPadding(0, DensityUtil.dip2px(context, 15), 0, 0);
        noticeDetailListAdapter = new NoticeDetailListAdapter(context);
        mXrlContent.getRecyclerView().setAdapter(noticeDetailListAdapter);
        mXrlContent.getRecyclerView().useDefLoadMoreView();
        mXrlContent.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        noticeDetailListAdapter.setRecItemClick(new RecyclerItemCallback<NoticeListBean.BullentInListBean.DataBean, NoticeDetailListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, NoticeListBean.BullentInListBean.DataBean model, int tag, NoticeDetailListAdapter.ViewHolder holder) {
                // Only tag 1 is handled; clicks with any other tag do nothing here.
                switch (tag) {
                    // delete tapped on a notice
                    case 1:
                        // The same groupId test as the loads picks which delete call is made, so
                        // deletes stay in the scope the list was loaded for.
                        if (TextUtils.isEmpty(groupId))
                            getPresenter().deleteTribeNotice(model);
                        else{
                            getPresenter().deleteGroupNotice(model);
                        }
                        break;
                }
            }
        });
    }

    public static void toNoticeDetailActivity(Activity activity, String tribeId) {
        // Passing a null groupId opens the screen in tribe mode.
        toNoticeDetailActivity(activity, tribeId, null);
    }

    public static void toNoticeDetailActivity(Activity activity, String tribeId, String groupId) {
        // A null groupId is still put as an extra; getStringExtra then returns null, which
        // TextUtils.isEmpty treats as tribe mode.
        Router.newIntent(activity)
                .to(NoticeDetailActivity.class)
                .putString("tribeId", tribeId)
                .putString("groupId", groupId)
                .launch();
    }

    @Override
    public NoticeDetailPresenter newPresenter() {
        return new NoticeDetailPresenter();
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(groupId)) {
            getPresenter().getTribeNoticeList(tribeId, 1);
        } else {
            getPresenter().getGroupNoticeList(tribeId, groupId, 1);
        }
    }

    @Override
    public void onLoadMore(int page) {
        if (TextUtils.isEmpty(groupId)) {
            getPresenter().getTribeNoticeList(tribeId, page);
        } else {
            getPresenter().getGroupNoticeList(tribeId, groupId, page);
        }
    }

    public void loadError(int currentPage) {
        // Shows the content layout's error state whatever page failed.
        mXrlContent.loadError();
    }

    public void loadSuccess(int currentPage, NoticeListBean data) {
        // lastPage arrives as a string and is parsed here; a non-numeric value would throw
        // NumberFormatException. For example, currentPage 2 with lastPage "3" sets the view to
        // page 2 of 3.
        mXrlContent.getRecyclerView().setPage(currentPage, Integer.valueOf(data.getBullentInList().getLastPage()));
        // Page 1 replaces the adapter data; any later page is appended after the rows already
        // shown.
        if (currentPage == 1) {
            //第一次加载数据
            noticeDetailListAdapter.setEdit(data.getHasPositionAuthority().equals("1") ? true : false);
            if (data.getHasPositionAuthority().equals("1")) {
                // The release action gets the same tribeId and groupId, so a new notice goes to
                // the scope being viewed.
                setTitleBarRightMsg(getString(R.string.text_notice_detail), getString(R.string.text_release_notice), view -> {
                    ReleaseNoticeActivity.toReleaseNoticeActivity(context, tribeId, groupId);
                });
            }
            noticeDetailListAdapter.setData(data.getBullentInList().getData());
        } else {
            noticeDetailListAdapter.addData(data.getBullentInList().getData());
        }
    }

    public void deleteSuccess(NoticeListBean.BullentInListBean.DataBean data) {
        // Removes the deleted notice locally rather than reloading the list.
        noticeDetailListAdapter.removeElement(data);
    }
}
