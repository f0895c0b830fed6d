/*
 * Shows a paged, refreshable list of one tribe's goods log entries. initData reads the tribe ID
 * from the launching intent, builds the recycler list and asks the presenter for page 1;
 * pull-to-refresh asks for page 1 again and load-more asks for the page the list supplies. Results
 * and failures come back through setData, addData, setPage and loadError. The inner adapter turns
 * each TribeGoods.DataBean into a row, mapping its type and os codes to a status label and
 * platform icons.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.ui.presenter.tribe.warehouse.TribeGoodsLogPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

/**
 * 礼包日志
 */
public class GoodsLogActivity extends BaseActivity<TribeGoodsLogPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {


    /**
     * Filled by GoodsLogActivity_ViewBinding, so it is usable from initData onward but not before
     * the views are bound.
     */
    @BindView(R.id.xrl_content)
    XRecyclerContentLayout mXlvLayout;
    /**
     * Set only in initData; it is null when the activity is started without the "tribeId" extra,
     * and that null is then passed to every list request.
     */
    String tribeId;
    GoodsLogAdapter tribeGoodsAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key must match the one written by to().
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBar("礼包中心");
        // The adapter field is created here, before the first request, so it already exists when
        // setData or addData receive results.
        initList();
        getPresenter().getGoodsList(tribeId, 1);
    }

    private void initList() {
        mXlvLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // Installs the library's default footer, which shows loading and error states while the
        // next page is fetched.
        mXlvLayout.getRecyclerView().useDefLoadMoreView();
        tribeGoodsAdapter = new GoodsLogAdapter(context);
        mXlvLayout.getRecyclerView().setAdapter(tribeGoodsAdapter);
    }

    /**
     * Package-private launcher; it stores the tribe ID under "tribeId", which initData reads back.
     */
    static void to(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(GoodsLogActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }


    @Override
    public TribeGoodsLogPresenter newPresenter() {
        return new TribeGoodsLogPresenter();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1 rather than the page last loaded.
        getPresenter().getGoodsList(tribeId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        // The page number comes from the recycler view's own paging state, which setPage keeps up
        // to date.
        getPresenter().getGoodsList(tribeId, page);
    }

    public void setData(List<TribeGoods.DataBean> list) {
        tribeGoodsAdapter.setData(list);
    }

    public void addData(List<TribeGoods.DataBean> list) {
        tribeGoodsAdapter.addData(list);
    }

    public void setPage(int currentPage, int totalPage) {
        // Gives the recycler view the current and total page count, which it uses to decide how
        // later load-more requests proceed.
        mXlvLayout.getRecyclerView().setPage(currentPage, totalPage);
    }

    /**
     * On a load-more failure the footer switches to its error state; on any other failure the
     * refresh spinner just stops and the rows already shown stay.
     */
    public void loadError(boolean loadMore) {
        if (loadMore) {
            mXlvLayout.getRecyclerView().loadMoreError();
        } else {
            mXlvLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_recycler;
    }

    public class GoodsLogAdapter extends SimpleRecAdapter<TribeGoods.DataBean, GoodsLogAdapter.ViewHolder> {

        public GoodsLogAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_goods_log;
        }

        @Override
        public ViewHolder newViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // data is the item list held by SimpleRecAdapter, so position indexes directly into
            // the loaded entries.
            TribeGoods.DataBean item = data.get(position);
            // With no game, the picture view is not touched here.
            if (item.gift.game != null) {
                String icon = item.gift.game.icon_token;
                GlideUtil.loadNormalImage(context, icon, holder.mIvGiftPic);
            }
            holder.mTvGiftName.setText(item.getName());
            holder.tvContribution.setText(item.contribution);
            holder.tvGoodsNum.setText(item.quantity);
            // Type codes "0" to "3" map to the four status labels; any other code leaves the
            // status text unchanged, and a null type makes the string switch throw
            // NullPointerException.
            switch (item.type) {
                case "0":
                    holder.tvGoodsStatus.setText("新增");
                    break;
                case "1":
                    holder.tvGoodsStatus.setText("上架");
                    break;
                case "2":
                    holder.tvGoodsStatus.setText("下架");
                    break;
                case "3":
                    holder.tvGoodsStatus.setText("调整");
                    break;
            }
            // When the entry has no user, the operator line is not set.
            if (item.user != null) {
                holder.tvGoodsUser.setText("操作人员：" + item.user.getUsername());
            }
            holder.tvGoodsDate.setText( item.updated_at);

            // 平台：1 通用，2 安卓，3 iOS
            switch (item.getOs()) {
                // Any os value outside "1" to "3" leaves both icons at their current visibility; a
                // null value throws from the switch.
                case "1":
                    holder.mIvIos.setVisibility(View.VISIBLE);
                    holder.mIvAndroid.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.mIvIos.setVisibility(View.GONE);
                    holder.mIvAndroid.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.mIvIos.setVisibility(View.VISIBLE);
                    holder.mIvAndroid.setVisibility(View.GONE);
                    break;
            }

        }

        /**
         * The fields below are filled by GoodsLogActivity$GoodsLogAdapter$ViewHolder_ViewBinding
         * when the constructor binds.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_list_title)
            TextView mTvListTitle;
            @BindView(R.id.iv_gift_pic)
            ImageView mIvGiftPic;
            @BindView(R.id.tv_gift_name)
            TextView mTvGiftName;
            @BindView(R.id.iv_ios)
            ImageView mIvIos;
            @BindView(R.id.iv_android)
            ImageView mIvAndroid;
            @BindView(R.id.tvGoodsStatus)
            TextView tvGoodsStatus;
            @BindView(R.id.tvGoodsUser)
            TextView tvGoodsUser;
            @BindView(R.id.tvGoodsDate)
            TextView tvGoodsDate;
            @BindView(R.id.tvContribution)
            TextView tvContribution;
            @BindView(R.id.tvGoodsNum)
            TextView tvGoodsNum;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding fails with an exception if any of these IDs is missing from
                // item_goods_log.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
