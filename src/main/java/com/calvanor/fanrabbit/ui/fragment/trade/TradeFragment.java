/*
 * Builds the Trade tab. initData sets up the title bar, the grid and four filter drop-downs, then
 * asks TradePresenter for goods types and zones and for the first page. Each drop-down choice
 * rewrites one filter field and reloads page 1. onLoadMore requests later pages with the same
 * filters. The presenter answers through setGoodsListData, addGoodsListData, setPage, loadError,
 * addGoodsTypeData and onGoodsZoneSuccess.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.GoodsTypeBean;
import com.calvanor.fanrabbit.domain.impl.GoodsZoneBean;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.fragment.HomePageFragment;
import com.calvanor.fanrabbit.ui.presenter.trade.TradePresenter;
import com.calvanor.fanrabbit.utils.BaseDimenUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.widget.DividerItemDecoration;
import com.calvanor.fanrabbit.widget.PopTradeOrderBy;

import java.util.ArrayList;
import java.util.List;

/**
 * The Trade tab: a two-column grid of goods for sale, filtered by goods type, trade type (item or
 * gold), zone and order, each chosen from a PopTradeOrderBy drop-down. A tap opens the goods detail.
 */
public class TradeFragment extends HomePageFragment<TradePresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    /** The game whose goods are traded. */
    private static final String GAME_ID = "1";
    /**
     * Label of the first entry in each drop-down. Choosing it clears that filter to "".
     */
    private static final String ALL = "全部";

    LinearLayout mLlTitleLeft;
    XRecyclerContentLayout rvContent;
    ImageButton mIbTitleRight;
    TextView mTvTitleMsg;
    LinearLayout mLlTitleRight;
    TextView tvGoodsType;
    TextView tvOrderBy;
    TextView tvTradeType;
    TextView tvGoodsZone;

    private GoodsAdapter adapter;
    private PopTradeOrderBy<Object> popMenu;
    /**
     * Drop-down entries: ALL at index 0, then the GoodsTypeBean items from addGoodsTypeData in
     * server order.
     */
    private final List<Object> goodsTypes = new ArrayList<>();
    /**
     * ALL at index 0, then one ZoneItem per zone from onGoodsZoneSuccess. The drop-down displays
     * each entry through toString.
     */
    private final List<Object> zones = new ArrayList<>();
    // the filters sent with each page: goods_type_id, goods_big_type_id, zone_id, sore_id
    private String typeId = "";
    private String bigTypeId = "";
    private String zoneId = "";
    private String sortId = "";

    public static TradeFragment newInstance(String title) {
        TradeFragment fragment = new TradeFragment();
        fragment.setTitle(title);
        fragment.setHomePageTag(HomePageTag.HOME_TRADE_PAGE);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    public int getIconRes() {
        return R.drawable.sl_main_trade;
    }

    @Override
    public TradePresenter newPresenter() {
        return new TradePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // INVISIBLE rather than GONE keeps the left slot's space, so the title stays where the
        // layout puts it.
        mLlTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleMsg.setText(getTitle());
        mIbTitleRight.setImageResource(R.drawable.search);
        mIbTitleRight.setVisibility(View.VISIBLE);
        // ALL is added before the presenter requests run, so it is always index 0 and the loaded
        // entries follow it.
        goodsTypes.add(ALL);
        zones.add(ALL);
        popMenu = new PopTradeOrderBy<>(context);
        // The adapter must exist before onRefresh below, because setGoodsListData writes into it.
        initList();
        tvGoodsType.setOnClickListener(v -> popMenu.showMenu(tvGoodsType, goodsTypes, position -> {
            Object item = goodsTypes.get(position);
            // Index 0 is the ALL string, not a GoodsTypeBean, so it maps to "" and lifts the type
            // filter.
            typeId = item instanceof GoodsTypeBean ? ((GoodsTypeBean) item).goods_type_id : "";
            onRefresh();
        }));
        tvTradeType.setOnClickListener(v -> popMenu.showMenu(tvTradeType, asList(ALL, "物品", "金币"), position -> {
            // The position itself is the id: 0 (ALL) gives "", item gives "1" and gold gives "2".
            bigTypeId = position == 0 ? "" : String.valueOf(position);
            onRefresh();
        }));
        tvGoodsZone.setOnClickListener(v -> popMenu.showMenu(tvGoodsZone, zones, position -> {
            Object item = zones.get(position);
            // The ALL string is not a ZoneItem, so it yields "" and lifts the zone filter.
            zoneId = item instanceof ZoneItem ? ((ZoneItem) item).zone.getId() : "";
            onRefresh();
        }));
        tvOrderBy.setOnClickListener(v -> popMenu.showMenu(tvOrderBy, asList("默认排序", "价格从低到高", "价格从高到低"), position -> {
            // Position maps to the sort id: default gives "", low-to-high gives "1" and
            // high-to-low gives "2".
            sortId = position == 0 ? "" : String.valueOf(position);
            onRefresh();
        }));
        // The type and zone requests only fill the drop-down lists. The goods list is loaded
        // separately by onRefresh.
        getPresenter().goodsTradeType(GAME_ID);
        getPresenter().tradeGoodsZone();
        onRefresh();
    }

    /**
     * Builds a new mutable list on each call, so every drop-down opening gets fresh entries.
     */
    private static List<Object> asList(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    private void initList() {
        adapter = new GoodsAdapter(context);
        // The divider decoration is given the column count 2, matching the GridLayoutManager on
        // the next line.
        rvContent.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 2, R.drawable.index_topic_devider));
        rvContent.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
        rvContent.getRecyclerView().setAdapter(adapter);
        rvContent.getRecyclerView().useDefLoadMoreView();
        rvContent.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        adapter.setRecItemClick(new RecyclerItemCallback<GoodsBean, GoodsAdapter.Holder>() {
            @Override
            public void onItemClick(int position, GoodsBean model, Object tag, GoodsAdapter.Holder holder) {
                super.onItemClick(position, model, tag, holder);
                // Opens the detail screen by the goods id of the tapped item.
                GoodsDetailActivity.to(context, model.goods_id);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_right:
            case R.id.ll_title_right:
                SearchResultActivity.toSearchResultActivity(getActivity());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 with the current filters. The presenter's result
        // replaces the list through setGoodsListData.
        getPresenter().tradeGoodSList(typeId, bigTypeId, zoneId, sortId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        // Load-more keeps the same four filters, so the following pages continue the same query.
        getPresenter().tradeGoodSList(typeId, bigTypeId, zoneId, sortId, page);
    }

    public void setPage(int page, int totalPage) {
        // Gives the list the current and total page, which it uses to decide whether more pages
        // can be loaded.
        rvContent.getRecyclerView().setPage(page, totalPage);
    }

    public void setGoodsListData(List<GoodsBean> goods) {
        adapter.setData(goods);
        // An empty first page switches the layout to its empty state. Otherwise the content view
        // is shown.
        if (goods.isEmpty()) {
            rvContent.showEmpty();
        } else {
            rvContent.notifyContent();
        }
    }

    public void addGoodsListData(List<GoodsBean> goods) {
        adapter.addData(goods);
    }

    public void loadError(boolean isLoadMore) {
        // A failed later page marks the load-more footer as failed. A failed first page just stops
        // the pull-to-refresh spinner.
        if (isLoadMore) {
            rvContent.getRecyclerView().loadMoreError();
        } else {
            rvContent.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void addGoodsTypeData(List<GoodsTypeBean> types) {
        if (types != null) {
            // Types are appended after ALL. A null list leaves the drop-down with ALL only.
            goodsTypes.addAll(types);
        }
    }

    public void onGoodsZoneSuccess(List<GoodsZoneBean> data) {
        if (data != null) {
            for (GoodsZoneBean zone : data) {
                // Zones are wrapped in ZoneItem so the drop-down shows their names and the click
                // handler can recover the id.
                zones.add(new ZoneItem(zone));
            }
        }
    }

    /** A zone shown by its name in the drop-down. */
    static class ZoneItem {
        final GoodsZoneBean zone;

        ZoneItem(GoodsZoneBean zone) {
            this.zone = zone;
        }

        @Override
        public String toString() {
            // This is the text shown in the drop-down for the zone.
            return zone.getName();
        }
    }

    class GoodsAdapter extends SimpleRecAdapter<GoodsBean, GoodsAdapter.Holder> {
        GoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder newViewHolder(View itemView) {
            return new Holder(itemView);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trade;
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            GoodsBean bean = data.get(position);
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // Cell size comes from the screen width less the index_margin_info offset. The image
            // is half of it wide and a third of it high. For example, 1080 gives 540 by 360, a 3:2
            // image.
            int width = BaseDimenUtil.getWidthOffsetScreen((Activity) context, R.dimen.index_margin_info);
            params.width = width / 2;
            params.height = width / 3;
            holder.imageView.setLayoutParams(params);
            GlideUtil.loadNormalImage(context, bean.goods_cover_url, holder.imageView);
            // The title reads as the zone in 【】 brackets followed by the goods title.
            holder.tvTitle.setText("【" + bean.seller_zone_name + "】" + bean.goods_title);
            holder.tvCount.setText(bean.goods_nums + "件");
            holder.tvPrice.setText("￥" + bean.goods_price);
            // Clicks go to the callback set in initList. With no callback set, a tap does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), null, holder);
                }
            });
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView imageView;
            final TextView tvTitle;
            final TextView tvCount;
            final TextView tvPrice;

            Holder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                tvTitle = view.findViewById(R.id.tvTitle);
                tvCount = view.findViewById(R.id.tvCount);
                tvPrice = view.findViewById(R.id.tvPrice);
            }
        }
    }
}
