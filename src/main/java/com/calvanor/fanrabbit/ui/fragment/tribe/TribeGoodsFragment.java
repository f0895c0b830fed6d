/*
 * Lists one tribe's warehouse goods for the tab named by tagGoods and drives the actions on them:
 * adjust, drop off, put online and distribute to members. The presenter loads pages through
 * getGoodsList and reports back via setData, addData, setPage and loadError. Each action dialog
 * sends its form text to a presenter call, and the matching success callback shows a toast, closes
 * the dialog and reloads page 1. Distribution marks the row with its tab and opens the member
 * screen; it finishes when a matching GoodsGivenEvent arrives on the bus and is turned into a
 * given call.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.event.GoodsGivenEvent;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberManagementActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.warehouse.TribeGoodsAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleNoTitleDialog;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.warehouse.TribeGoodsPresenter;

import java.util.List;

/**
 * description : 部落中心仓库 - 物品  已上架 已下架
 */
public class TribeGoodsFragment extends BaseFragment<TribeGoodsPresenter> implements
        XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.rlv_list)
    XRecyclerContentLayout mXlvLayout;
    TribeGoodsAdapter tribeGoodsAdapter;
    String tribeId;
    String tagGoods;
    SimpleNoTitleDialog adjustmentDialog;
    SimpleNoTitleDialog goodsOnlineDialog;

    /**
     * @param tagGoods 这个传参很重要,对应了各个不同的页面,显示不同的UI 接口功能
     */
    public static TribeGoodsFragment newInstance(String tribeId, String tagGoods) {

        Bundle args = new Bundle();
        args.putString("tagGoods", tagGoods);
        args.putString("tribeId", tribeId);
        TribeGoodsFragment fragment = new TribeGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is not null-checked, so the fragment has to be created through newInstance;
        // a missing key yields null.
        tribeId = getArguments().getString("tribeId", null);
        tagGoods = getArguments().getString("tagGoods", null);
        // The first page is requested before initListView creates tribeGoodsAdapter, which setData
        // later needs.
        getPresenter().getGoodsList(tagGoods, tribeId, 1);
        initListView();
        registGivenEvent();
    }

    private void initListView() {
        setDefConfRecyclerView(mXlvLayout);
        mXlvLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvLayout.getRecyclerView().useDefLoadMoreView();
        // The adapter receives tagGoods. Each row button reaches the callback below with its view
        // id as tag, and any id not listed there is ignored.
        tribeGoodsAdapter = new TribeGoodsAdapter(context, tagGoods);
        mXlvLayout.getRecyclerView().setAdapter(tribeGoodsAdapter);
        tribeGoodsAdapter.setRecItemClick(new RecyclerItemCallback<TribeGoods.DataBean, TribeGoodsAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeGoods.DataBean model, int tag, TribeGoodsAdapter.ViewHolder holder) {
                switch (tag) {
                    //物品上架
                    case R.id.btGoodsOnlineAdjust:
                        showAdjustmentDialog(model);
                        break;
                    case R.id.btGoodsOnlineDistribution:
                        //分配界面 -- 已上架
                        model.typeForEvent = "TAG_ONLINE";
                        TribeMemberManagementActivity.toTribeMemberManagerActivity(context, tribeId, model);
                        break;
                    case R.id.btGoodsOnlineDrop:
                        showDropOffDialog(model);
                        break;

                    //物品下架

                    case R.id.btnGoodsOffineOnline:
                        showGoodsOnlineDialog(model);
                        break;
                    case R.id.btnGoodsOffineDistribution:
                        model.typeForEvent = "TAG_OFFLINE";
                        TribeMemberManagementActivity.toTribeMemberManagerActivity(context, tribeId, model);
                        break;
                }
            }
        });
    }

    //订阅从分配界面发送出的事件
    private void registGivenEvent() {
        // Every page subscribes, and each handles only the events given from its own tab
        // (typeForEvent is that tab's tagGoods), so the list that gave the goods is the one refreshed.
        System.out.println("registGivenEvent");
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the handler stops
        // running once the fragment goes away.
        BusProvider
                .getBus()
                .toFlowable(GoodsGivenEvent.class)
                .filter(event -> tagGoods.equals(event.dataBean.typeForEvent))
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    System.out.println("" + new Gson().toJson(event.dataBean));
                    TribeGoods.DataBean dataBean = event.dataBean;
                    // Both branches pass idForEvent, the bean's id and numForEvent; a typeForEvent
                    // other than the two markers makes no call.
                    if ("TAG_ONLINE".equals(dataBean.typeForEvent)) {
                        //上架分配
                        getPresenter().goodsOnlineGiven(tribeId, dataBean.idForEvent, dataBean.id, dataBean.numForEvent);
                    } else if ("TAG_OFFLINE".equals(dataBean.typeForEvent)) {
                        //下架分配
                        getPresenter().goodsOfflineGiven(tribeId, dataBean.idForEvent, dataBean.id, dataBean.numForEvent);
                    }
                });
    }

    private void showDropOffDialog(TribeGoods.DataBean goodsDataBean) {
        // A new dialog is built on every call and replaces the field, so the button's dismiss acts
        // on the most recent dialog.
        dropOffDialog = new SimpleTitleDialog(context);
        View view = View.inflate(context, R.layout.dialog_drop_off_content, null);
        TextView confirmGameName = (TextView) view.findViewById(R.id.tv_confirm_game_name);
        TextView dropGiftsName = (TextView) view.findViewById(R.id.tv_gift_name);
        dropGiftsName.setText(goodsDataBean.getName());
        dropOffDialog.addContentView(view)
                .setTitleText("确认下架").setBtnText("下架")
                .addBtnClickListener(view1 -> {
                    // The dialog closes before the request is sent, so onGoodsOfflineSuccess only
                    // needs to toast and reload.
                    if (dropOffDialog != null) {
                        dropOffDialog.dismiss();
                    }
                    getPresenter().goodsOffline(tribeId, goodsDataBean.id);
                }).useSencondColor();
        dropOffDialog.show();
    }

    SimpleTitleDialog dropOffDialog;

    private void showAdjustmentDialog(TribeGoods.DataBean goodsDataBean) {
        // Rebuilt on each call, with price and days prefilled from contribution and condition and
        // the quantity left empty.
        View view = View.inflate(context, R.layout.dialog_tribe_goods_down_content, null);
        TextView mTvGiftsName = (TextView) view.findViewById(R.id.tvGoodsName);
        EditText mEtAddedQuantity = (EditText) view.findViewById(R.id.etGoodsNum);
        EditText mEtPrice = (EditText) view.findViewById(R.id.etGoodsPrice);
        EditText mEtTime = (EditText) view.findViewById(R.id.etTribeJoinDays);
        adjustmentDialog = new SimpleNoTitleDialog(context).addContentView(view)
                .setBtnText(getString(R.string.text_adjustment))
                .addBtnClickListener(view1 -> getPresenter().goodsUpdate(tribeId, goodsDataBean.id, mEtAddedQuantity.getText().toString(), mEtPrice.getText().toString(), mEtTime.getText().toString()));

        // Reads the name from gift.name, while the other dialogs use getName().
        mTvGiftsName.setText(goodsDataBean.gift.name);
        mEtPrice.setText(goodsDataBean.contribution);
        mEtTime.setText(goodsDataBean.condition);
        adjustmentDialog.show();
    }

    private void showGoodsOnlineDialog(TribeGoods.DataBean goodsDataBean) {
        View view = View.inflate(context, R.layout.dialog_tribe_goods_up_content, null);
        TextView mTvGiftsName = (TextView) view.findViewById(R.id.tvGoodsName);
        EditText mEtAddedQuantity = (EditText) view.findViewById(R.id.etGoodsNum);
        EditText mEtPrice = (EditText) view.findViewById(R.id.etGoodsPrice);
        EditText mEtTime = (EditText) view.findViewById(R.id.etTribeJoinDays);
        // Overwrites goodsOnlineDialog, so onGoodsOnlineSuccess closes only the dialog opened most
        // recently.
        goodsOnlineDialog = new SimpleNoTitleDialog(context).addContentView(view)
                .setBtnText(getString(R.string.text_adjustment))
                .addBtnClickListener(view1 -> getPresenter().goodsOnline(tribeId, mEtAddedQuantity.getText().toString(), goodsDataBean.id, mEtPrice.getText().toString(), mEtTime.getText().toString()));
        mTvGiftsName.setText(goodsDataBean.getName());
        mEtPrice.setText(goodsDataBean.contribution);
        mEtTime.setText(goodsDataBean.condition);
        goodsOnlineDialog.show();
    }


    @Override
    public TribeGoodsPresenter newPresenter() {
        return new TribeGoodsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tribe_goods;
    }

    /**
     * Reloads from page 1, the same request initData sends and every success callback repeats.
     */
    @Override
    public void onRefresh() {
        //重新加载
        getPresenter().getGoodsList(tagGoods, tribeId, 1);
    }


    /**
     * page is supplied by the recycler view, whose paging state setPage sets from curPage and
     * maxPage.
     */
    @Override
    public void onLoadMore(int page) {

        //加载更多时的逻辑,同上作用.
        getPresenter().getGoodsList(tagGoods, tribeId, page);
    }

    /**
     * setData replaces all rows, while addData below appends after them.
     */
    public void setData(List<TribeGoods.DataBean> data) {
        tribeGoodsAdapter.setData(data);
    }

    public void addData(List<TribeGoods.DataBean> data) {
        tribeGoodsAdapter.addData(data);
    }

    public void setPage(int curPage, int maxPage) {
        mXlvLayout.getRecyclerView().setPage(curPage, maxPage);
    }

    /**
     * A failed load-more marks the footer as failed; a failed refresh only stops the spinner and
     * keeps the current rows.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            mXlvLayout.getRecyclerView().loadMoreError();
        } else {//重新加载
            mXlvLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Dismisses only the latest adjustment dialog, then reloads page 1 so the edited values show.
     */
    public void onGoodsUpdateSuccess() {
        showTs("提交成功");
        if (adjustmentDialog != null) {
            adjustmentDialog.dismiss();
        }
        onRefresh();
    }

    public void onGoodsOnlineSuccess() {
        showTs("提交成功");
        if (goodsOnlineDialog != null) {
            goodsOnlineDialog.dismiss();
        }
        onRefresh();
    }

    /**
     * Reloads page 1 so the list reflects the distribution.
     */
    public void onGoodsGivenSuccess() {
        showTs("分配成功");
        onRefresh();
    }

    public void onGoodsOfflineSuccess() {
        showTs("下架成功");
        onRefresh();
    }

}
