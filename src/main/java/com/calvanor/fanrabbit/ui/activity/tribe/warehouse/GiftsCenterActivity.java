/*
 * Lists the gifts of one tribe page by page. initData reads the tribe ID, builds the list and asks
 * the presenter for page 1. Pull-to-refresh asks for page 1 again, and load-more asks for the page
 * number the list supplies. Results enter through public methods: setData replaces the rows,
 * addData appends them, setPage updates the list's paging and loadError ends a failed load.
 * Tapping the control on a row that reports click type 1 opens ApplyGiftActivity for that gift.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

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
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.ui.adapter.tribe.warehouse.GiftsCenterListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.warehouse.GiftsCenterPresenter;

import java.util.List;

/**
 * Description:  部落礼包 界面 <br>
 */
public class GiftsCenterActivity extends BaseActivity<GiftsCenterPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {


    @BindView(R.id.xrl_content)
    XRecyclerContentLayout mXlvLayout;

    String tribeId;
    @Override
    public void initData(Bundle bundle) {
        tribeId = getIntent().getStringExtra("tribeId");
        initList();
        getPresenter().getGoodsList(tribeId, 1);
    }


    private void initList() {
        mXlvLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // Uses the list library's stock footer to show the load-more state.
        mXlvLayout.getRecyclerView().useDefLoadMoreView();
        tribeGoodsAdapter = new GiftsCenterListAdapter(context);
        mXlvLayout.getRecyclerView().setAdapter(tribeGoodsAdapter);
        tribeGoodsAdapter.setRecItemClick(new RecyclerItemCallback<TribeGoods.DataBean, GiftsCenterListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeGoods.DataBean model, int clickType, GiftsCenterListAdapter.ViewHolder holder) {
                // click type 1 is the apply button
                if(clickType == 1){
                    // model.id is the gift ID that ApplyGiftActivity sends to its presenter
                    // together with this tribe ID.
                    ApplyGiftActivity.toApplyGiftActivity(context,tribeId,model.id);
                }
            }
        });
    }


    /**
     * Assigned in initList, which initData runs before any data can arrive, so setData and addData
     * find it set.
     */
    GiftsCenterListAdapter tribeGoodsAdapter;
    public static void toGiftsCenterActivity(Activity activity, String tribeId){
        Router.newIntent(activity).to(GiftsCenterActivity.class).putString("tribeId",tribeId).launch();
    }


    @Override
    public GiftsCenterPresenter newPresenter() {
        return new GiftsCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_recycler;
    }


    @Override
    public void onRefresh() {
        getPresenter().getGoodsList(tribeId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getGoodsList(tribeId, page);
    }

    public void setData(List<TribeGoods.DataBean> list){
        tribeGoodsAdapter.setData(list);
    }

    public void addData(List<TribeGoods.DataBean> list){
        tribeGoodsAdapter.addData(list);
    }

    /**
     * Hands page and size to the list's own paging state.
     */
    public void setPage(int page,int size){
        mXlvLayout.getRecyclerView().setPage(page,size);
    }
    /**
     * A failed load-more marks the footer as failed. Any other failure only stops the refresh
     * spinner, and the current rows stay shown.
     */
    public void loadError(boolean isLoadMore){
        if(isLoadMore){
            mXlvLayout.getRecyclerView().loadMoreError();
        }else{
            mXlvLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}
