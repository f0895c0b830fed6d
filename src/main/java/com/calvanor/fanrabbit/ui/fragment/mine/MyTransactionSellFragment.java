package com.calvanor.fanrabbit.ui.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.MyOrderBuyBean;
import com.calvanor.fanrabbit.domain.impl.UnreadObj;
import com.calvanor.fanrabbit.ui.activity.mine.OrderDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.mine.MyTransactionAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleNoTitleDialog;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsTradePaySelectActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.MyTransactionSellPresenter;
import com.calvanor.fanrabbit.utils.QQUtil;

import java.util.List;

/**
 * "我卖出的": the user's sold orders (first_type 2), by state, with the unread counts of type "2".
 * Same screen as MyTransactionBuyFragment over the sell list.
 */
public class MyTransactionSellFragment extends BaseFragment<MyTransactionSellPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_my_transaction_buy)
    XRecyclerContentLayout mXlvTransactionManager;
    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private MyTransactionAdapter adapter;
    private View footerView;
    private int firstType = 2;
    private int secondType = 0;


    public static MyTransactionSellFragment newInstance() {
        Bundle bundle = new Bundle();
        MyTransactionSellFragment fragment = new MyTransactionSellFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {

        setDefConfRecyclerView(mXlvTransactionManager);

        String[] tabs = {"全部", "待付款", "交易中", "交易成功"};
        for (int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.my_transaction_buy_tab);

                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tab_text = (TextView) tabView.findViewById(R.id.tab_tv);
                    TextView tab_info = (TextView) tabView.findViewById(R.id.tab_info);
                    tab_text.setText(tabs[i]);
                    tab_info.setVisibility(View.GONE);

                    if (i == 0) {
                        tab_text.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        }

        getPresenter().getUnReadInfo();
        getPresenter().getMySellList(firstType, secondType, 12, 1);


        adapter = new MyTransactionAdapter(context, firstType);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mXlvTransactionManager.getRecyclerView().setLayoutManager(manager);
        mXlvTransactionManager.getRecyclerView().setAdapter(adapter);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_my_transaction_bottom, null);
        mXlvTransactionManager.getRecyclerView().addFooterView(footerView);
        mXlvTransactionManager.getRecyclerView().setOnRefreshAndLoadMoreListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                secondType = tab.getPosition();
                mXlvTransactionManager.getRecyclerView().refreshData();
                if (tab.getCustomView() != null) {
                    TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                    TextView tab_info = (TextView) tab.getCustomView().findViewById(R.id.tab_info);
                    tab_text.setTextColor(Color.parseColor("#333333"));
                    tab_info.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_tv);
                    tab_text.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<MyOrderBuyBean, MyTransactionAdapter.MyTransactionHolder>() {
            @Override
            public void onItemClick(int position, MyOrderBuyBean model, Object tag, MyTransactionAdapter.MyTransactionHolder holder) {
                super.onItemClick(position, model, tag, holder);
                if (tag.equals("item")) {
                    OrderDetailActivity.to(context, model.getOrder_id()+"");
                } else if (tag.equals("btn")) {
                    if (model.getStatus() == 0) {
                        GoodsTradePaySelectActivity.to(context, model.getPrice(), model.getOrder_id()+"");
                    } else {
                        String qq = model.getCustomer_qq();
                        View view = View.inflate(context, R.layout.dialog_trade_type_qq, null);
                        SimpleNoTitleDialog dialog = new SimpleNoTitleDialog(context)
                                .addContentView(view);
                        dialog.setBtnText("立即QQ联系");
                        TextView tv_contact = (TextView) ButterKnife.findById(view, R.id.tv_trade_type_qq);
                        TextView tv_content = (TextView) ButterKnife.findById(view, R.id.tv_trade_type_content);
                        tv_content.setText("交易中遇到任何问题，\n可联系客服为您解决。\n");
                        tv_contact.setText("QQ:" + qq);
                        dialog.show();
                        dialog.addBtnClickListener((view1)->{
                            if (QQUtil.isQQClientAvailable(context)) {
                                String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq;
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                showTs("您还没有安装QQ，请先安装QQ客户端");
                                QQUtil.launchAppDetail("com.tencent.mobileqq", "", context);
                            }
                            dialog.dismiss();
                        });
                    }
                }
            }
        });
    }

    @Override
    public MyTransactionSellPresenter newPresenter() {
        return new MyTransactionSellPresenter();
    }

    public void setData(List<MyOrderBuyBean> list) {
        adapter.setData(list);
    }

    public void addData(List<MyOrderBuyBean> list) {
        adapter.addData(list);
    }

    public void setPage(int pageNum, int allCount) {
        mXlvTransactionManager.getRecyclerView().setPage(pageNum, allCount);
    }

    public void getUnReadNum(List<UnreadObj> unreadNum) {
        for (int i = 0; i < unreadNum.size(); i++) {
            if (unreadNum.get(i).getType_id().equals("2")) {
                int wait_pay = unreadNum.get(i).getUnread_info().getWait_pay();
                int paymented = unreadNum.get(i).getUnread_info().getPaymented();
                int trade_finish = unreadNum.get(i).getUnread_info().getTrade_finish();
                if (wait_pay>0) {
                    setUnreadNum(1,wait_pay);
                }
                if (paymented>0) {
                    setUnreadNum(2,paymented);
                }
                if (trade_finish>0) {
                    setUnreadNum(3,trade_finish);
                }
            }
        }
    }

    public void setUnreadNum(int index,int number){
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                TextView tab_info = (TextView) tabView.findViewById(R.id.tab_info);
                tab_info.setVisibility(View.VISIBLE);
                if (number>99) {
                    tab_info.setText("99+");
                } else {
                    tab_info.setText(number+"");
                }
            }
        }
    }

    public void showRecycleView() {
        mXlvTransactionManager.setVisibility(View.VISIBLE);
    }

    public void setEmptyView() {
        mXlvTransactionManager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void loadError(boolean hasLoadMore) {
        if (hasLoadMore) {
            mXlvTransactionManager.getRecyclerView().loadMoreError();
        } else {
            mXlvTransactionManager.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().getMySellList(firstType,secondType,12,1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getMySellList(firstType,secondType,12,page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_transaction;
    }

}
