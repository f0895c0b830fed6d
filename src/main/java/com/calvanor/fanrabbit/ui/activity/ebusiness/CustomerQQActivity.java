/*
 * Lists the online customer-service QQ contacts in a four-column grid and opens a QQ chat when one
 * is tapped. The grid and its adapter are built in bindUI, and the contacts are requested from the
 * presenter in initData. The list comes back through getCustomerQQSuccess, which only hands it to
 * the adapter, so the adapter must exist before that call. A tap puts the contact's number into
 * QQ's chat URI if the QQ client is installed; otherwise it shows a notice and calls
 * QQUtil.launchAppDetail with QQ's package name.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.CustomerQQ;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.CustomerQQPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.QQUtil;
import com.calvanor.fanrabbit.widget.DividerItemDecoration;

import java.util.List;

public class CustomerQQActivity extends BaseActivity<CustomerQQPresenter> {


    public static void toCustomerQQActivity(Activity activity) {
        Router.newIntent(activity).to(CustomerQQActivity.class).launch();
    }

    ServiceCustomerAdapter customerAdapter;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("在线客服");
        // Unlike the appeal screen, the contacts are fetched once, when the screen is created, not
        // on every resume.
        getPresenter().getCustomerQQ();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        initCustomerAdapter();
    }

    @Override
    public CustomerQQPresenter newPresenter() {
        return new CustomerQQPresenter();
    }

    public void getCustomerQQSuccess(List<CustomerQQ> customerQQs){
        customerAdapter.setData(customerQQs);
    }

    private void initCustomerAdapter() {
        customerAdapter = new ServiceCustomerAdapter(context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvMenu.addItemDecoration(new DividerItemDecoration(context,2,R.drawable.index_topic_devider));
        rvMenu.setLayoutManager(gridLayoutManager);
        rvMenu.setAdapter(customerAdapter);
        // Nested scrolling is off, so the grid hands scrolling to any enclosing scroll container
        // instead of scrolling on its own.
        rvMenu.setNestedScrollingEnabled(false);
        customerAdapter.setRecItemClick(new RecyclerItemCallback<CustomerQQ, ServiceCustomerAdapter.CustomerServiceHolder>() {
            @Override
            public void onItemClick(int position, CustomerQQ customerQQ, Object holderOrTag, ServiceCustomerAdapter.CustomerServiceHolder holder) {
                super.onItemClick(position, customerQQ, holderOrTag, holder);

                String url = customerQQ.getQq();
                if (QQUtil.isQQClientAvailable(context)) {
                    String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin=" + url;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    // Without the QQ client, the tap opens no chat.
                    showTs("您还没有安装QQ，请先安装QQ客户端");
                    QQUtil.launchAppDetail("com.tencent.mobileqq", "", context);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_qq;
    }


    /**
     * 在线客服适配器
     */
    public class ServiceCustomerAdapter extends SimpleRecAdapter<CustomerQQ, ServiceCustomerAdapter.CustomerServiceHolder> {

        public ServiceCustomerAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public CustomerServiceHolder newViewHolder(View view) {
            return new CustomerServiceHolder(view);
        }

        @Override
        public void onBindViewHolder(CustomerServiceHolder holder, int position) {
            CustomerQQ customerQQ = data.get(position);
            holder.tvQQname.setText(customerQQ.getQq_name());
            holder.tvQQ.setText(customerQQ.getQq());
            GlideUtil.loadNormalImage(context,customerQQ.getQq_headimg(),holder.ivHeader);
            // The tag is passed as null here; the activity's callback ignores it and acts on every
            // tap.
            holder.itemView.setOnClickListener(view -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, customerQQ, null, holder);
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_service_customer;
        }


        /**
         * ButterKnife injects the three views in the constructor, through the binding class for
         * this holder.
         */
        class CustomerServiceHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ivHeader)
            ImageView ivHeader;
            @BindView(R.id.tvQQname)
            TextView tvQQname;
            @BindView(R.id.tvQQ)
            TextView tvQQ;

            CustomerServiceHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
