/*
 * Shows a customer's appeal screen: a grid of appeal types on top and a list of the customer's
 * appeal orders below, both filled from one presenter response. Views and adapters are set up once
 * in initData, and every onResume, plus a pull on the menu grid, asks the presenter for fresh
 * data. getMyAppealOrderSuccess receives the response, feeds both adapters and attaches their
 * click callbacks. Tapping a type opens the order-creation screen with that type's id, and tapping
 * an order opens its details. The nested MyAppealMenuAdapter draws each type as an icon chosen by
 * position plus its name.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderBean;
import com.calvanor.fanrabbit.ui.activity.customerservice.ServiceOrderCreateActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyAppealOrderActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyAppealOrderDetailsActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyAppealOrderAdapter;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.CustomerAppealPresenter;

import java.util.List;

/**
 * 客服申诉界面
 */
public class CustomerAppealActivity extends BaseActivity<CustomerAppealPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.xlv_my_appeal_menu)
    XRecyclerContentLayout xlvMyAppealMenu;
    @BindView(R.id.xlv_my_appeal_order)
    XRecyclerContentLayout xlvMyAppealOrder;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    // 申诉菜单适配器
    private MyAppealMenuAdapter myAppealMenuAdapter;
    // 申诉订单适配器
    private MyAppealOrderAdapter appealOrderAdapter;

    /**
     * Opens this screen from any activity with no extras, since its data is loaded by the
     * presenter on resume.
     */
    public static void toCustomerAppealActivity(Activity activity) {
        Router.newIntent(activity).to(CustomerAppealActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("我的提单");
        initView();
    }

    /**
     * Loading here rather than in initData refreshes the menu and orders each time the screen
     * returns to the foreground, for example on coming back from the order-creation screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getCustomerAppealData();
    }

    /**
     * 视图初始化
     */
    private void initView() {
        initMyAppealMenu();
        initMyAppealOrder();

        // The more row opens the full appeal order list.
        moreLayout.setOnClickListener(v -> MyAppealOrderActivity.toMyAppealOrderActivity(context));
    }

    /**
     * 初始化我的申诉菜单
     */
    private void initMyAppealMenu() {
        myAppealMenuAdapter = new MyAppealMenuAdapter(context);
        // Four cells per row, so for example six appeal types take one full row and two cells of
        // the next.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        xlvMyAppealMenu.getRecyclerView().setLayoutManager(gridLayoutManager);
        xlvMyAppealMenu.getRecyclerView().setAdapter(myAppealMenuAdapter);
        // Registering this activity makes a pull on the menu grid call onRefresh, which reloads
        // both lists.
        xlvMyAppealMenu.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
    }

    /**
     * 初始化我的申诉订单
     */
    private void initMyAppealOrder() {
        appealOrderAdapter = new MyAppealOrderAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xlvMyAppealOrder.getRecyclerView().setLayoutManager(linearLayoutManager);
        xlvMyAppealOrder.getRecyclerView().setAdapter(appealOrderAdapter);
        // The order list cannot be pulled to refresh; only the menu grid's pull, or resuming the
        // screen, reloads it.
        xlvMyAppealOrder.getRecyclerView().setRefreshEnabled(false);
    }

    @Override
    public CustomerAppealPresenter newPresenter() {
        return new CustomerAppealPresenter();
    }

    /**
     * 获取申诉订单成功
     */
    public void getMyAppealOrderSuccess(MyAppealOrderBean myAppealOrderBean) {
        // Once data has arrived, pull-to-refresh on the menu grid is switched off, so later
        // reloads come only from onResume.
        xlvMyAppealMenu.refreshEnabled(false);

        List<MyAppealOrderBean.AppealOrderType> typeList = myAppealOrderBean.getTypeList();
        myAppealMenuAdapter.setData(typeList);
        // The item callback is set again on every successful load, replacing the previous one; it
        // acts only on the "item" tag, which the menu adapter passes on every row tap.
        myAppealMenuAdapter.setRecItemClick(new RecyclerItemCallback<MyAppealOrderBean.AppealOrderType, MyAppealMenuAdapter.MyAppealMenuHolder>() {
            @Override
            public void onItemClick(int position, MyAppealOrderBean.AppealOrderType model, Object holderOrTag, MyAppealMenuAdapter.MyAppealMenuHolder holder) {
                super.onItemClick(position, model, holderOrTag, holder);

                if (holderOrTag.equals("item")) {
                    ServiceOrderCreateActivity.to(context, model.getId());
                }
            }
        });

        List<MyAppealOrderBean.AppealOrderList> orderList = myAppealOrderBean.getOrderList();
        appealOrderAdapter.setData(orderList);
        appealOrderAdapter.setRecItemClick(new RecyclerItemCallback<MyAppealOrderBean.AppealOrderList, MyAppealOrderAdapter.MyAppealOrderHolder>() {
            @Override
            public void onItemClick(int position, MyAppealOrderBean.AppealOrderList model, Object holderOrTag, MyAppealOrderAdapter.MyAppealOrderHolder holder) {
                super.onItemClick(position, model, holderOrTag, holder);
                if (holderOrTag.equals("item")) {
                    // The numeric id is turned into a string by concatenation before it is passed
                    // on, e.g. 42 becomes "42".
                    int id = model.getId();
                    MyAppealOrderDetailsActivity.toMyAppealOrderDetailsActivity(context, id + "");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_appeal;
    }

    /**
     * Reloads both the menu and the order list, since both come from one presenter call.
     */
    @Override
    public void onRefresh() {
        getPresenter().getCustomerAppealData();
    }

    @Override
    public void onLoadMore(int i) {
    }

    /**
     * 我的申诉菜单适配器
     */
    public class MyAppealMenuAdapter extends SimpleRecAdapter<MyAppealOrderBean.AppealOrderType, MyAppealMenuAdapter.MyAppealMenuHolder> {

        MyAppealMenuAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public MyAppealMenuHolder newViewHolder(View view) {
            return new MyAppealMenuHolder(view);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_appeal_menu;
        }

        @Override
        public void onBindViewHolder(MyAppealMenuHolder holder, int position) {
            // Icons are picked by row position, not by the type's data: rows 0 to 5 each get a
            // fixed drawable and rows from 6 on set no image here, so the order of the type list
            // decides which icon each type shows.
            MyAppealOrderBean.AppealOrderType appealOrderType = data.get(position);
            if (position == 0) {
                holder.imgType.setImageResource(R.drawable.appeali_con01);
            } else if (position == 1) {
                holder.imgType.setImageResource(R.drawable.appeali_con02);
            } else if (position == 2) {
                holder.imgType.setImageResource(R.drawable.appeali_con03);
            } else if (position == 3) {
                holder.imgType.setImageResource(R.drawable.appeali_con04);
            } else if (position == 4) {
                holder.imgType.setImageResource(R.drawable.appeali_con05);
            } else if (position == 5) {
                holder.imgType.setImageResource(R.drawable.appeali_con06);
            }
            holder.tvText.setText(appealOrderType.getName());
            // The listener captures the position at bind time and reads that row's data at click
            // time, passing the "item" tag the activity's callback checks for.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), "item", holder);
            });
        }

        /**
         * ButterKnife injects both views in the constructor, through the binding class for this
         * holder.
         */
        class MyAppealMenuHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_type)
            ImageView imgType;
            @BindView(R.id.tv_text)
            TextView tvText;

            MyAppealMenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
