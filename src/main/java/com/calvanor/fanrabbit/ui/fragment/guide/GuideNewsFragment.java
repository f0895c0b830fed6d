/*
 * Paged list of guide topics for the fixed category pair "1"/"5". initData sets up the list and
 * asks the presenter for page 1. Pull-to-refresh requests page 1 again, and load-more requests the
 * page number the list supplies. Results come back through the public setters, setPage and
 * loadError. The inner adapter draws each topic; a tap on the like count asks the presenter to
 * toggle the praise, and dataNotify applies the new state to the row's bean.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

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
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.guide.GuideNewsPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

public class GuideNewsFragment extends BaseFragment<GuideNewsPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.xlv_tribe)
    XRecyclerContentLayout rvContent;
    public GuideNewsAdapter guideNewsAdapter;
    /**
     * These fixed ids go with every request: first load, refresh and load-more.
     */
    String category_id = "1";
    String category2_id = "5";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_news;
    }

    @Override
    public GuideNewsPresenter newPresenter() {
        return new GuideNewsPresenter();
    }

    public static GuideNewsFragment newInstance() {
        Bundle bundle = new Bundle();
        GuideNewsFragment fragment = new GuideNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before the first request, because the result setters call methods
        // on guideNewsAdapter.
        initList();
        getPresenter().guides(1, category_id, category2_id);

    }

    private void initList() {
        guideNewsAdapter = new GuideNewsAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.getRecyclerView().setLayoutManager(manager);
        rvContent.getRecyclerView().setAdapter(guideNewsAdapter);
        rvContent.getRecyclerView().useDefLoadMoreView();
        rvContent.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // A row tap opens the topic detail page, passing the topic id as a string and null as the
        // first argument.
        guideNewsAdapter.setRecItemClick(new RecyclerItemCallback<TopicBean, GuideNewsAdapter.Holder>() {
            @Override
            public void onItemClick(int position, TopicBean model, Object tag, GuideNewsAdapter.Holder holder) {
                super.onItemClick(position, model, tag, holder);
                TopicDetailActivity.to(getActivity(), null, model.id + "");
            }
        });

    }

    /**
     * setData replaces the rows, as after the first load or a refresh. addTribeListData appends
     * rows, as after a load-more.
     */
    public void setTribeListData(List<TopicBean> topicBeanList) {
        guideNewsAdapter.setData(topicBeanList);
    }

    public void addTribeListData(List<TopicBean> topicBeanList) {
        guideNewsAdapter.addData(topicBeanList);
    }

    @Override
    public void onRefresh() {
        getPresenter().guides(1, category_id, category2_id);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().guides(page, category_id, category2_id);
    }

    /**
     * A failed load-more marks the list footer as an error; a failed refresh only stops the
     * pull-to-refresh spinner.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            rvContent.getRecyclerView().loadMoreError();
        } else {
            rvContent.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Passes the page values to the list's own paging state, which decides what page number
     * onLoadMore receives next.
     */
    public void setPage(int i, int size) {
        rvContent.getRecyclerView().setPage(i, size);
    }

    public class GuideNewsAdapter extends SimpleRecAdapter<TopicBean, GuideNewsAdapter.Holder> {

        public GuideNewsAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_guide_news;
        }

        @Override
        public Holder newViewHolder(View view) {
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            // Row clicks go to the callback set in initList, and do nothing if none was set.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), null, holder);

            });
            TopicBean topicBean = data.get(position);
            // The first cover is used if there is one; otherwise an empty URL is passed to the
            // image loader.
            String cover_url = "";
            if (topicBean.covers != null && topicBean.covers.size() > 0) {
                cover_url = topicBean.covers.get(0).src;
            }
            GlideUtil.loadNormalImage(context, cover_url, holder.ivCover);
            holder.tvContent.setText(topicBean.title);
            // created_at is parsed as year-month-day hour:minute:second and shown down to the
            // minute.
            String date = Kits.Date.getYmdhm(Kits.Date.parseYmdhms(topicBean.created_at));
            holder.tvDate.setText(date);
            holder.tvComment.setText(topicBean.reply_count);
            // praised == 0 shows the plain icon and any other value shows the pressed icon, both
            // drawn to the right of the count.
            if (topicBean.praised == 0) {
                holder.tvGood.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_topic_good, 0);
            } else {
                holder.tvGood.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_topic_good_press, 0);
            }
            // Counts of 10000 or more are shown in units of 万; for example, 12345 / 10000f gives
            // "1.2345万". Smaller counts are shown as the whole number.
            if (topicBean.praise_count >= 10000) {
                float praiseWan = topicBean.praise_count / 10000f;
                holder.tvGood.setText(praiseWan + "万");
            } else {
                holder.tvGood.setText("" + topicBean.praise_count);
            }

            // The tag carries the bean of the row now bound, so the click handler toggles the
            // topic on screen even after the holder is reused.
            holder.tvGood.setTag(topicBean);
            holder.tvGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent when the presenter's login check fails.
                    if (!getPresenter().judeIsLogin(getActivity())) {
                        return;
                    }
                    TopicBean topicBean1 = (TopicBean) v.getTag();
                    getPresenter().topicsToggle(topicBean1, topicBean1.id + "");
                }
            });

        }

        /**
         * 更新点赞状态并刷新列表
         */
        public void dataNotify(TopicBean topicBean, int state) {
            // Unpraising lowers the count but never below zero; for example, a count of 0 with
            // state 0 stays 0, while any non-zero state adds one. notifyDataSetChanged then
            // rebinds every visible row, so the icon and text change together.
            topicBean.praised = state;
            if (state == 0) {
                if (topicBean.praise_count > 0) {
                    topicBean.praise_count--;
                }
            } else {
                topicBean.praise_count++;
            }
            notifyDataSetChanged();
        }

        /**
         * Binds its fields with ButterKnife.bind in the constructor, so they are ready before
         * onBindViewHolder uses them.
         */
        class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.ivCover)
            ImageView ivCover;
            @BindView(R.id.tvContent)
            TextView tvContent;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvGood)
            TextView tvGood;
            @BindView(R.id.tvComment)
            TextView tvComment;

            Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
