/*
 * Fills the home feed's sections from separate presenter requests. initData gives each section an
 * anonymous ItemAdapter whose bind picks the picture, text and tap target, then loadAll sends one
 * request per section, and each on*Success call replaces that section's rows. The pull-to-refresh
 * spinner is stopped only by the banner result or by loadError, so the end of a refresh follows
 * those and not the other sections. The audit status from AppContext decides both whether the
 * trade section shows and whether goods are requested.
 */
package com.calvanor.fanrabbit.ui.fragment.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.impl.BannerBean;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.IndexMenuBean;
import com.calvanor.fanrabbit.domain.impl.NewsBean;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.domain.impl.TribeBean;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsDetailActivity;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.index.RecommendPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.NavHelper;

import java.util.List;

/**
 * The home tab's recommended feed: banner, feature menu, hot tribes, news, forum topics and (when
 * trading is open) goods on sale, each opening its own screen. Pull to refresh reloads every part;
 * the "more" links switch to the guide, tribe or trade tab.
 */
public class RecommendFragment extends BaseFragment<RecommendPresenter> {

    /**
     * initData uses these fields without looking them up, so they must be bound before it runs.
     */
    @BindView(R.id.convenienBanner)
    ConvenientBanner<BannerBean> banner;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.rvTrible)
    RecyclerView rvTrible;
    @BindView(R.id.rvNews)
    RecyclerView rvNews;
    @BindView(R.id.rvTopic)
    RecyclerView rvTopic;
    @BindView(R.id.layoutTrade)
    View layoutTrade;
    @BindView(R.id.rvTrade)
    RecyclerView rvTrade;
    @BindView(R.id.swiperereshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initData before loadAll sends the requests whose results fill them.
     */
    private ItemAdapter<IndexMenuBean> menuAdapter;
    private ItemAdapter<TribeBean> tribeAdapter;
    private ItemAdapter<NewsBean> newsAdapter;
    private ItemAdapter<TopicBean> topicAdapter;
    private ItemAdapter<GoodsBean> tradeAdapter;

    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_recommend;
    }

    @Override
    public RecommendPresenter newPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        menuAdapter = new ItemAdapter<IndexMenuBean>(context) {
            @Override
            public int getLayoutId() {
                return R.layout.item_index_menu;
            }

            @Override
            void bind(ItemHolder holder, IndexMenuBean item) {
                holder.show(item.banner, item.title);
                // The item title becomes the page title. A menu entry with no url does nothing
                // when tapped, because openUrl skips empty urls.
                holder.itemView.setOnClickListener(v -> openUrl(item.title, item.url));
            }
        };
        tribeAdapter = new ItemAdapter<TribeBean>(context) {
            @Override
            void bind(ItemHolder holder, TribeBean item) {
                holder.show(item.tribe_logo, item.tribe_name);
                // A tribe tap opens that tribe's detail by its id.
                holder.itemView.setOnClickListener(v -> TribeDetailActivity.toTribeDetailActivity(getActivity(), item.tribe_id));
            }
        };
        newsAdapter = new ItemAdapter<NewsBean>(context) {
            @Override
            void bind(ItemHolder holder, NewsBean item) {
                holder.show(item.logo, item.name);
                holder.itemView.setOnClickListener(v -> openUrl(item.name, item.url));
            }
        };
        topicAdapter = new ItemAdapter<TopicBean>(context) {
            @Override
            void bind(ItemHolder holder, TopicBean item) {
                // Prefers the first cover's src: covers [a, b] shows a.src, while null or empty
                // covers fall back to the single cover field.
                holder.show(item.covers != null && !item.covers.isEmpty() ? item.covers.get(0).src : item.cover, item.title);
                // With no url given, TopicDetailActivity builds the post page from the id.
                holder.itemView.setOnClickListener(v -> TopicDetailActivity.to(getActivity(), null, item.id + ""));
            }
        };
        tradeAdapter = new ItemAdapter<GoodsBean>(context) {
            @Override
            void bind(ItemHolder holder, GoodsBean item) {
                // Title and price share one text line, so "Sword" at price 12 shows as "Sword
                // ¥12".
                holder.show(item.goods_cover_url, item.goods_title + "  ¥" + item.goods_price);
                holder.itemView.setOnClickListener(v -> GoodsDetailActivity.to(getActivity(), item.goods_id));
            }
        };
        // Four columns, so eight menu items fill two rows.
        rvMenu.setLayoutManager(new GridLayoutManager(context, 4));
        rvMenu.setAdapter(menuAdapter);
        // Hot tribes scroll sideways in a single row.
        rvTrible.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTrible.setAdapter(tribeAdapter);
        // The three vertical lists get their own vertical managers and have nested scrolling
        // turned off, so they take no part in a parent's nested scroll.
        for (RecyclerView list : new RecyclerView[]{rvNews, rvTopic, rvTrade}) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setNestedScrollingEnabled(false);
        }
        rvNews.setAdapter(newsAdapter);
        rvTopic.setAdapter(topicAdapter);
        rvTrade.setAdapter(tradeAdapter);
        // Status 1 shows the trade section and any other value hides it. Visibility is set only
        // here, while loadAll reads the status again on every refresh.
        layoutTrade.setVisibility(AppContext.getsInstance().getAuditStatus() == 1 ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this::loadAll);
        // The first load runs once views and adapters are ready; later loads come from
        // pull-to-refresh.
        loadAll();
    }

    private void loadAll() {
        getPresenter().banner();
        getPresenter().homemenu();
        getPresenter().hotTribe();
        getPresenter().newsList();
        getPresenter().topics();
        // Checked on each load, so goods are requested only while the status is 1, whatever
        // visibility was set in initData.
        if (AppContext.getsInstance().getAuditStatus() == 1) {
            getPresenter().tradeGoods();
        }
    }

    private void openUrl(String title, String url) {
        // Null or empty urls are ignored, so items without a link do nothing when tapped.
        if (!TextUtils.isEmpty(url)) {
            NavHelper.startActivity(context, CommonWebActivity.class, CommonWebActivity.getBundle(title, url));
        }
    }

    public void onBannerSuccess(List<BannerBean> list) {
        // The spinner stops first, so even an empty banner result ends a refresh.
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty list hides the banner and returns before setPages, leaving any earlier
        // pages and click listener in place.
        banner.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list == null || list.isEmpty()) {
            return;
        }
        banner.setPages(BannerHolder::new, list);
        // The listener indexes the same list given to setPages, so positions match pages.
        banner.setOnItemClickListener(position -> openUrl(list.get(position).title, list.get(position).url));
    }

    public void onMenuSuccess(List<IndexMenuBean> list) {
        menuAdapter.setData(list);
    }

    public void onHotTribeSuccess(List<TribeBean> list) {
        tribeAdapter.setData(list);
    }

    public void onNewsSuccess(List<NewsBean> list) {
        newsAdapter.setData(list);
    }

    public void onTopicSuccess(List<TopicBean> list) {
        topicAdapter.setData(list);
    }

    public void onTradeSuccess(List<GoodsBean> list) {
        tradeAdapter.setData(list);
    }

    public void loadError() {
        // Any failed section stops the spinner, and every section keeps its current rows.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onClick(View view) {
        // Only the three "more" ids switch tabs; any other view id is ignored.
        switch (view.getId()) {
            case R.id.tvMoreGuide:
                MainActivity.setTabByPosition(HomePageTag.HOME_POST_PAGE);
                break;
            case R.id.tvMoreTribe:
                MainActivity.setTabByPosition(HomePageTag.HOME_TRIBE_PAGE);
                break;
            case R.id.tvMoreTrade:
                MainActivity.setTabByPosition(HomePageTag.HOME_TRADE_PAGE);
                break;
        }
    }

    /**
     * createView keeps the ImageView it makes, so UpdateUI works only on a holder whose createView
     * has already run. CENTER_CROP fills the page and crops the picture's edges.
     */
    static class BannerHolder implements Holder<BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            GlideUtil.loadNormalImage(context, data.img, imageView);
        }
    }

    /** One row or cell of a feed part: a picture and a line of text. */
    abstract static class ItemAdapter<T> extends SimpleRecAdapter<T, ItemHolder> {
        ItemAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_recommend;
        }

        @Override
        public ItemHolder newViewHolder(View itemView) {
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // Hands the item at this position to the subclass's bind, which sets both the content
            // and the tap action.
            bind(holder, data.get(position));
        }

        abstract void bind(ItemHolder holder, T item);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final TextView tvName;

        ItemHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_index_item_pic);
            tvName = itemView.findViewById(R.id.tv_index_item_name);
        }

        /**
         * Each section passes its own picture and text fields, and GlideUtil loads the picture
         * into ivPic.
         */
        void show(String picUrl, String name) {
            GlideUtil.loadNormalImage(itemView.getContext(), picUrl, ivPic);
            tvName.setText(name);
        }
    }
}
