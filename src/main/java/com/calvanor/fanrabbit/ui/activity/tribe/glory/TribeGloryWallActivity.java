/*
 * Lists a tribe's honour wall as a horizontal strip of top entries, shown as a header, above a
 * three-column paged grid of the other entries. Every resume and every pull-to-refresh requests
 * page 1, and load-more requests later pages. Results arrive at getTribeFameWallListSuc together
 * with their page number: page 1 rebuilds the header and replaces the grid data, while later pages
 * are appended to the grid. An "isPermission" value of "1" in a response turns on manager mode,
 * which adds a manage action to the title bar and shows the add button. Tapping an entry in either
 * list opens its detail screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GlobalGloryBean;
import com.calvanor.fanrabbit.domain.impl.TribeFameWallListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeGloryHorizontalAdapter;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeGloryVerticalAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeGloryWallPresenter;

import java.util.List;

public class TribeGloryWallActivity extends BaseActivity<TribeGloryWallPresenter> {

    @BindView(R.id.xlv_glory_list)
    XRecyclerContentLayout mRlvGloryList;
    @BindView(R.id.tv_glory_submit)
    TextView mTvGlorySubmit;

    private String mTribeId;
    private View mHeaderView;
    /**
     * Records whether mHeaderView is currently attached to the recycler, so that loadHeader never
     * adds or removes it twice.
     */
    private boolean mHeaderAdded;
    private TribeGloryHorizontalAdapter mTribeGloryHorizontalAdapter;
    private TribeGloryVerticalAdapter mTribeGloryVerticalAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeId = getIntent().getStringExtra("tribeId");
        updateTitleBar();
        // initHeader has to run before initGloryList, because initGloryList adds mHeaderView as a
        // header; in the reverse order it would add null.
        initHeader();
        initGloryList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume picks up entries that were added, edited or deleted on
        // screens opened from here.
        getPresenter().getTribeFameWallList(mTribeId, 1);
        mRlvGloryList.showLoading();
    }

    private boolean isManager = false;

    private void updateTitleBar() {
        if (isManager) {
            setTitleBarRightMsg(getString(R.string.text_glory_wall), getString(R.string.text_manager), v -> {
                TribeGloryWallManagerActivity.toTribeGloryWallManagerActivity(context, mTribeId);
            });
            mTvGlorySubmit.setVisibility(View.VISIBLE);

        } else {
            setTitleBar(getString(R.string.text_glory_wall));
            mTvGlorySubmit.setVisibility(View.GONE);

        }
    }

    private void initGloryList() {
        mTribeGloryVerticalAdapter = new TribeGloryVerticalAdapter(context);
        setDefConfRecyclerView(mRlvGloryList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRlvGloryList.getRecyclerView().setLayoutManager(gridLayoutManager);
        mRlvGloryList.getRecyclerView().setAdapter(mTribeGloryVerticalAdapter);
        // The header is attached from the start; loadHeader removes it later if page 1 comes back
        // with no top entries.
        mRlvGloryList.getRecyclerView().addHeaderView(mHeaderView);
        mHeaderAdded = true;

        mRlvGloryList.getRecyclerView().useDefLoadMoreView();
        mRlvGloryList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                getPresenter().getTribeFameWallList(mTribeId, 1);

            }

            @Override
            public void onLoadMore(int pager) {
                //加载更多
                //pager 下一页
                getPresenter().getTribeFameWallList(mTribeId, pager);

            }
        });

        mTribeGloryVerticalAdapter.setRecItemClick(new RecyclerItemCallback<GlobalGloryBean, TribeGloryVerticalAdapter.TribeGloryVerticalHolder>() {
            @Override
            public void onItemClick(int position, GlobalGloryBean model, int tag, TribeGloryVerticalAdapter.TribeGloryVerticalHolder holder) {
                super.onItemClick(position, model, tag, holder);
                TribeGloryDetailActivity.toTribeGloryDetailActivity(context, model.getId(), mTribeId);
            }
        });
    }

    /**
     * Shows the header only while the strip has items. For example, page 1 with an empty top list
     * gives 0 items, so the header is removed and the flag is cleared; a later refresh that
     * returns 2 top entries adds the header back.
     */
    private void loadHeader(List<GlobalGloryBean> gloryBeanList) {
        mTribeGloryHorizontalAdapter.setData(gloryBeanList);
        if (mTribeGloryHorizontalAdapter.getItemCount() < 1) {
            if (mHeaderAdded) {
                mRlvGloryList.getRecyclerView().removeHeaderView(mHeaderView);
                mHeaderAdded = false;
            }
        } else if (!mHeaderAdded) {
            mRlvGloryList.getRecyclerView().addHeaderView(mHeaderView);
            mHeaderAdded = true;
        }
    }

    private void initHeader() {
        mHeaderView = View.inflate(context, R.layout.header_glory_list, null);
        RecyclerView mLvGloryHorizontal = mHeaderView.findViewById(R.id.lv_glory_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLvGloryHorizontal.setLayoutManager(linearLayoutManager);
        mTribeGloryHorizontalAdapter = new TribeGloryHorizontalAdapter(context);
        mLvGloryHorizontal.setAdapter(mTribeGloryHorizontalAdapter);
        mTribeGloryHorizontalAdapter.setRecItemClick(new RecyclerItemCallback<GlobalGloryBean, TribeGloryHorizontalAdapter.TribeGloryHorizontalHolder>() {
            @Override
            public void onItemClick(int position, GlobalGloryBean model, int tag, TribeGloryHorizontalAdapter.TribeGloryHorizontalHolder holder) {
                super.onItemClick(position, model, tag, holder);
                TribeGloryDetailActivity.toTribeGloryDetailActivity(context, model.getId(), mTribeId);
            }
        });
    }


    @Override
    public TribeGloryWallPresenter newPresenter() {
        return new TribeGloryWallPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_glory_wall;
    }

    public static void toTribeGloryWallActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeGloryWallActivity.class)
                .putString("tribeId", tribeId).launch();
    }

    @OnClick(R.id.tv_glory_submit)
    public void onViewClicked() {
        // No wall id is passed here, unlike the detail screen, which passes the id of the entry it
        // shows.
        TribeGloryWallEditActivity.toTribeGloryWallEditActivity(context, "1", null, mTribeId);
    }


    public void getTribeFameWallListSuc(TribeFameWallListBean tribeFameWallListBean, int pager) {
        // Assumes the response always contains an other-list wrapper; if getOtherList() returns
        // null, this line throws.
        List<GlobalGloryBean> otherList = tribeFameWallListBean.getOtherList().getData();
        List<GlobalGloryBean> gloryHorizontalList = tribeFameWallListBean.getTopList();
        // The last page comes as a string and is parsed here, so a non-numeric value throws. The
        // recycler uses it to decide whether load-more may request further pages.
        mRlvGloryList.getRecyclerView().setPage(pager, Integer.valueOf(tribeFameWallListBean.getOtherList().getLastPage()));
        if (!TextUtils.isEmpty(tribeFameWallListBean.getIsPermission())) {
            isManager = tribeFameWallListBean.getIsPermission().equals("1");
            updateTitleBar();
        }

        // Only page 1 touches the top strip, so loading more pages never replaces the header
        // entries.
        if (pager == 1) {
            loadHeader(gloryHorizontalList);
        }

        if (pager > 1)
            mTribeGloryVerticalAdapter.addData(otherList);
        else
            mTribeGloryVerticalAdapter.setData(otherList);

        // The empty view is shown only when both lists are empty. For example, 0 grid items with 3
        // top entries still shows the content.
        if (mTribeGloryVerticalAdapter.getItemCount() < 1 && mTribeGloryHorizontalAdapter.getItemCount() < 1) {
            mRlvGloryList.showEmpty();
        } else {
            mRlvGloryList.notifyContent();
        }
    }


    /**
     * Only a failure on page 1 replaces the list with the error view; if a later page fails, the
     * items already loaded stay on screen.
     */
    public void getTribeFameWallListErr(int pager) {
        if (pager == 1) {
            mRlvGloryList.showError();

        }
    }

}
