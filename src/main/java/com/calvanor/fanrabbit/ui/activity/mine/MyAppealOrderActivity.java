/*
 * Shows the user's appeal orders as a paged vertical list with pull-to-refresh and load-more.
 * initData sets up the list and requests page 1. Refresh asks for page 1 again, and load-more asks
 * for the page the list supplies. All three calls pass the same filter strings. The presenter
 * sends rows back through setData, addData and setPage, and tapping an item tagged "item" opens
 * its detail screen.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderBean;
import com.calvanor.fanrabbit.ui.adapter.mine.MyAppealOrderAdapter;
import com.calvanor.fanrabbit.ui.presenter.mine.MyAppealOrderPresenter;

import java.util.List;

public class MyAppealOrderActivity extends BaseActivity<MyAppealOrderPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_my_appeal_order)
    XRecyclerContentLayout xlvMyAppealOrder;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    private MyAppealOrderAdapter adapter;
    /**
     * These filter values are never reassigned in this class, so every request sends type "0",
     * status "0" and time_sort "1".
     */
    private String type="0";
    private String status="0";
    private String time_sort="1";
    public static void toMyAppealOrderActivity(Activity c) {
        Router.newIntent(c)
                .to(MyAppealOrderActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("我的提单");
        adapter = new MyAppealOrderAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xlvMyAppealOrder.getRecyclerView().setLayoutManager(layoutManager);
        xlvMyAppealOrder.getRecyclerView().setAdapter(adapter);
        // The built-in load-more footer and the listener registered next are what trigger
        // onRefresh and onLoadMore.
        xlvMyAppealOrder.getRecyclerView().useDefLoadMoreView();//默认的加载更多
        xlvMyAppealOrder.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        getPresenter().getMoreAppealOrder( type, status, time_sort, "12", 1);

        adapter.setRecItemClick(new RecyclerItemCallback<MyAppealOrderBean.AppealOrderList, MyAppealOrderAdapter.MyAppealOrderHolder>() {
            @Override
            public void onItemClick(int position, MyAppealOrderBean.AppealOrderList model, Object tag, MyAppealOrderAdapter.MyAppealOrderHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Clicks with other tags are ignored. The int id is passed on as a string, so 57
                // becomes "57" for the detail screen.
                if (tag.equals("item")) {
                    int id = model.getId();
                    MyAppealOrderDetailsActivity.toMyAppealOrderDetailsActivity(MyAppealOrderActivity.this.context, "" + id);//我的提单订单详情
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appeal_order;
    }

    @Override
    public MyAppealOrderPresenter newPresenter() {
        return new MyAppealOrderPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().getMoreAppealOrder( type, status, time_sort, "12", 1);
    }

    @Override
    public void onLoadMore(int page) {
        // page comes from the list's own paging, which setPage keeps current with the page and
        // total-page counts.
        getPresenter().getMoreAppealOrder( type, status, time_sort, "12", page);
    }

    public void setData(List<MyAppealOrderBean.AppealOrderList> data) {
        adapter.setData(data);
    }

    public void addData(List<MyAppealOrderBean.AppealOrderList> data) {
        adapter.addData(data);
    }

    public void setPage(int mPage, int totalPage) {
        xlvMyAppealOrder.getRecyclerView().setPage(mPage, totalPage);
    }
}
