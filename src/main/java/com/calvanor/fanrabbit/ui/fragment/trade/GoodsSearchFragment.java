/*
 * Shows goods search results as a two-column paged grid and opens the goods detail screen when an
 * item is tapped. initData builds the list and asks the inner presenter for page 1;
 * pull-to-refresh asks for page 1 again and load-more asks for the requested page. On success the
 * presenter hands the page numbers to the list, then replaces the adapter data on page 1 or
 * appends it on later pages. Errors either stop the refresh spinner or mark load-more as failed.
 * The inner adapter sizes each cover image and fills the title, count and price text.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.utils.BaseDimenUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.widget.DividerItemDecoration;

import java.util.List;

public class GoodsSearchFragment extends BaseFragment<GoodsSearchFragment.GoodsSearchPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {


    public static GoodsSearchFragment newInstance(String keyword) {
        GoodsSearchFragment pagerFragment = new GoodsSearchFragment();
        return pagerFragment;
    }

    @BindView(R.id.xlv_tribe)
    XRecyclerContentLayout rvContent;

    TradeAdapter tradeAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initList();
        // The search term is read from the static SearchResultActivity.keyword at request time, as
        // it is in onRefresh and onLoadMore, so every request uses the current value.
        getPresenter().getTribeList(1, SearchResultActivity.keyword);
    }

    private void initList() {
        tradeAdapter = new TradeAdapter(context);

        // Two columns, and the divider decoration below is given the same span count of 2.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rvContent.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 2, R.drawable.index_topic_devider));
        rvContent.getRecyclerView().setLayoutManager(manager);
        rvContent.getRecyclerView().setAdapter(tradeAdapter);
        rvContent.getRecyclerView().useDefLoadMoreView();
        rvContent.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        rvContent.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter's row click listener calls this with the item at the clicked position, which
        // supplies goods_id for the detail screen.
        tradeAdapter.setRecItemClick(new RecyclerItemCallback<GoodsBean, TradeAdapter.Holder>() {
            @Override
            public void onItemClick(int position, GoodsBean model, Object tag, TradeAdapter.Holder holder) {
                super.onItemClick(position, model, tag, holder);
                GoodsDetailActivity.to(context, model.goods_id);
            }
        });
    }

    public void setTribeListData(List<GoodsBean> dataBeans) {
        tradeAdapter.setData(dataBeans);
    }

    public void addTribeListData(List<GoodsBean> dataBeans) {
        tradeAdapter.addData(dataBeans);
    }

    @Override
    public GoodsSearchPresenter newPresenter() {
        return new GoodsSearchPresenter();
    }


    @Override
    public void onRefresh() {
        getPresenter().getTribeList(1, SearchResultActivity.keyword);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getTribeList(page, SearchResultActivity.keyword);
    }


    /**
     * isLoadMore is true for any page above 1. A failed later page marks the load-more footer as
     * failed, while a failed first page only stops the pull-to-refresh spinner.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            rvContent.getRecyclerView().loadMoreError();
        } else {
            rvContent.getSwipeRefreshLayout().setRefreshing(false);
        }
    }


    /**
     * Hands the current and last page numbers to the recycler view; the presenter calls this
     * before setting any data on each success.
     */
    public void setPage(int page, int lastPage) {
        rvContent.getRecyclerView().setPage(page, lastPage);
    }


    class GoodsSearchPresenter extends BasePresenter<GoodsSearchFragment> {
        public void getTribeList(final int page, String keyword) {

            // Requests one page of search results, passing 6 as the second argument, with no
            // loading dialog, and binds the subscription to the fragment lifecycle.
            SearchLoader.getInstance().v2HomeSearch(keyword, 6, page).compose(dontShowDialog(SearchResultBean.class))
                    .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<SearchResultBean>(getV()) {
                @Override
                public void onSuccess(SearchResultBean dataBean) {
                    // last_page arrives as a string and is parsed here, so a non-numeric value
                    // throws NumberFormatException. The page state is set even when data turns out
                    // to be null.
                    getV().setPage(page, Integer.valueOf(dataBean.goods_list.last_page));
                    if (dataBean.goods_list.data != null) {
                        // Page 1 replaces the whole list (first load or refresh), and any later
                        // page is appended; for example, page 3 adds its items after those of
                        // pages 1 and 2.
                        if (page > 1) {
                            getV().addTribeListData(dataBean.goods_list.data);
                        } else {
                            getV().setTribeListData(dataBean.goods_list.data);
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // The same page > 1 test decides between load-more error handling and refresh
                    // error handling.
                    getV().loadError(page > 1);
                }

                @Override
                protected void onFail(NetError error) {
                    super.onFail(error);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade_search;
    }


    /**
     * Grid adapter for GoodsBean items that inflates item_trade rows and reports row clicks
     * through the callback set with setRecItemClick.
     */
    class TradeAdapter extends SimpleRecAdapter<GoodsBean, TradeAdapter.Holder> {
        public TradeAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder newViewHolder(View itemView) {
            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            // Layout params are reset on every bind, so a recycled row always gets the same image
            // size.
            setViewWidth(holder.imageView);
            // The listener captures the position at bind time and reads data.get(position) when
            // the click happens.
            holder.itemView.setOnClickListener(view -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), null, holder);
                }
            });
            GoodsBean bean = data.get(position);
            GlideUtil.loadNormalImage(context, bean.goods_cover_url, holder.imageView);
            // The title puts the seller zone in 【】 brackets before the goods title; the count gets
            // a 件 suffix and the price a ￥ prefix.
            holder.tvTitle.setText("【" + bean.seller_zone_name + "】" + bean.goods_title);
            holder.tvCount.setText(bean.goods_nums + "件");
            holder.tvPrice.setText("￥" + bean.goods_price);

        }

        private void setViewWidth(View imageView) {
            ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
            // Width is half and height a third of the value getWidthOffsetScreen returns; for
            // example, 720 gives a 360 by 240 image. context must be an Activity for this cast to
            // succeed.
            linearParams.width = BaseDimenUtil.getWidthOffsetScreen((Activity) context, R.dimen.index_margin_info) / 2;
            linearParams.height = BaseDimenUtil.getWidthOffsetScreen((Activity) context, R.dimen.index_margin_info) / 3;

// 这个方法的参数必须是  LayoutParams iv支持哪种它就写哪种
            imageView.setLayoutParams(linearParams);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trade;
        }

        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.imageView)
            ImageView imageView;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvCount)
            TextView tvCount;
            @BindView(R.id.tvPrice)
            TextView tvPrice;

            /**
             * Binding fills the four fields from the row view and throws if any of the ids is
             * missing from item_trade.
             */
            Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
