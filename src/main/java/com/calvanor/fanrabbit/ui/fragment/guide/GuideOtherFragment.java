/*
 * Shows a paged, pull-to-refresh list of guide topics for one keyword and second-level category,
 * and opens a topic's detail screen when a row is tapped. newInstance stores both filters as
 * arguments, and initData reads them back, builds the list and asks the presenter for page 1.
 * Refresh and load-more callbacks request further pages, and the public setters let the results
 * and errors come back into the list. The inner adapter draws each topic with its author, date,
 * cover images and a like counter whose tap toggles the like through the presenter.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.guide.GuideOtherPresenter;
import com.calvanor.fanrabbit.utils.BaseDimenUtil;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.widget.DividerItemDecoration;

import java.util.List;

public class GuideOtherFragment extends BaseFragment<GuideOtherPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_tribe)
    XRecyclerContentLayout rvContent;
    public GuideOtherAdapter guideOtherAdapter;

    /**
     * These defaults are always overwritten in initData from the fragment arguments, so they only
     * matter before initData runs.
     */
    String keyword = "1";
    String category2_id = "7";


    /**
     * Use this factory to create the fragment: initData reads both values from getArguments(), and
     * a fragment built without arguments would fail there.
     */
    public static GuideOtherFragment newInstance(String keyword, String category2_id) {
        Bundle b = new Bundle();
        b.putString("keyword", keyword);
        b.putString("category2_id", category2_id);
        GuideOtherFragment gof = new GuideOtherFragment();
        gof.setArguments(b);
        return gof;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        keyword = getArguments().getString("keyword");
        category2_id = getArguments().getString("category2_id");
        // The list must be built before the first request, so that results delivered through
        // setListData find an adapter in place.
        initList();
        getPresenter().guides(1,keyword,category2_id);
    }


    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * The divider decoration is added before the adapter is set. useDefLoadMoreView plus this
     * listener is what makes scrolling to the end call onLoadMore with the next page number.
     */
    private void initList() {
        guideOtherAdapter = new GuideOtherAdapter(context);
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        mgr.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.topic_devider_16));

        rvContent.getRecyclerView().setLayoutManager(mgr);
        rvContent.getRecyclerView().setAdapter(guideOtherAdapter);
        rvContent.getRecyclerView().useDefLoadMoreView();
        rvContent.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        rvContent.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        guideOtherAdapter.setRecItemClick(new RecyclerItemCallback<TopicBean, GuideOtherAdapter.Holder>() {
            @Override
            public void onItemClick(int position, TopicBean model, Object tag, GuideOtherAdapter.Holder holder) {
                super.onItemClick(position, model, tag, holder);
                // Opens the detail screen for the tapped row, passing only the topic id converted
                // to a string.
                TopicDetailActivity.to(getActivity(), null, model.id + "");
            }
        });

    }

    /**
     * setListData hands a new page 1 to the adapter after a refresh, while addListData hands over
     * later pages during load-more.
     */
    public void setListData(List<TopicBean> datas) {
        guideOtherAdapter.setData(datas);
    }

    public void addListData(List<TopicBean> datas) {
        guideOtherAdapter.addData(datas);
    }


    @Override
    public GuideOtherPresenter newPresenter() {
        return new GuideOtherPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().guides(1,keyword,category2_id);
    }


    @Override
    public void onLoadMore(int page) {
        getPresenter().guides(page,keyword,category2_id);
    }

    /**
     * A load-more failure is shown in the footer through loadMoreError, while any other failure
     * just stops the refresh spinner so the user can pull again.
     */
    public void loadError(boolean isLoadMoreErr) {
        if (isLoadMoreErr) {
            rvContent.getRecyclerView().loadMoreError();
        } else {
            rvContent.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void setPage(int page, int totalPage) {
        rvContent.getRecyclerView().setPage(page, totalPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_other;
    }

    public class GuideOtherAdapter extends SimpleRecAdapter<TopicBean, GuideOtherAdapter.Holder> {

        public GuideOtherAdapter(Context context) {
            super(context);
        }

        @Override
        public Holder newViewHolder(View itemView) {
            return new Holder(itemView);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_guide_other;
        }

        /**
         * Changes the like state and count locally and then redraws the whole list. A tag of 0
         * means unliked: for example, a count of 5 becomes 4, but a count of 0 stays at 0. Any
         * other tag counts as liked and adds one.
         */
        public void dataNotify(TopicBean item,int tag) {
            item.praised = tag;
            if(tag == 0) {
               if(item.praise_count > 0) item.praise_count--;
            }else {
                item.praise_count++;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            // The click listener is set again on each bind, so it reports the position and item of
            // the current binding.
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), null, holder);
            });
            // The avatar URL falls back to an empty string when the user, base or avatar is
            // missing, and that empty string is passed to the image loader.
            String imgUrl = "";
            final TopicBean topicBean = data.get(position);
            if(topicBean.user != null && topicBean.user.base!= null && topicBean.user.base.avatar != null)
                imgUrl = topicBean.user.base.avatar;

            GlideUtil.loadNormalImage(context,imgUrl,holder.ivHeader);
            if(topicBean.user != null && topicBean.user.base != null)
                holder.tvName.setText(topicBean.user.base.username);
                holder. tvTitle.setText(topicBean.title);
            holder.    tvSub.setText(topicBean.excerpt);

            // created_at is parsed as a full date and time, then shown without seconds.
            String dataFormate = Kits.Date.getYmdhm(Kits.Date.parseYmdhms(topicBean.created_at));
            holder. tvDate.setText(dataFormate);

            holder.     tvComment.setText(topicBean.reply_count);

            // 添加图片
            holder.llImgContainer.removeAllViews();
            if (topicBean.covers != null) {
                for (TopicBean.CoverBean url : topicBean.covers) {
                    // 动态加载图片的布局
                    View view = View.inflate(getActivity(), R.layout.item_guide_other_img, null);
                    holder.llImgContainer.addView(view);


                    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                    GlideUtil.loadNormalImage(context,url.src,imageView);
                    // Every cover in a topic gets the same size, which depends on how many covers
                    // the topic has.
                    setViewWidth(view, topicBean.covers.size());
                }
            }


            // A praised value of 0 shows the plain like icon, and any other value shows the
            // pressed icon.
            if(topicBean.praised == 0) {
                holder.tvGood.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_topic_good,0);
            }else {
                holder.tvGood.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_topic_good_press,0);
            }

            // Counts of 10000 or more are shown in units of 万 (ten thousand) as a float. For
            // example, 12345 / 10000f gives 1.2345, which is shown as "1.2345万".
            if(topicBean.praise_count >= 10000) {
                float vv = topicBean.praise_count / (float)10000;
                holder.tvGood.setText(vv + "万");
            } else {
                holder.tvGood.setText( topicBean.praise_count +"");
            }


            // The current bean is stored as the view's tag, so a recycled like view always toggles
            // the topic it is now showing and not the one it was first bound to.
            holder.tvGood.setTag(topicBean);
            holder.tvGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 登录判断
                    if(!getPresenter().judeIsLogin(getActivity()))
                        return;
                    TopicBean tag = (TopicBean) v.getTag();
                    getPresenter().topicsToggle(tag, tag.id +"");

                }
            });

        }

        /**
         * A single cover gets the full usable width and half of it as height, which gives a 2:1
         * banner. Two or more covers each get a square one third of that width. The 100 by 100
         * fallback is only used when size is 0 or less.
         */
        private void setViewWidth(View view, int size) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int width = 100;
            int height = 100;
            if (size == 1) {
                width = divicesWidth;
                height = divicesWidth / 2;
            } else if (size >= 2) {
                width = divicesWidth / (3);
                height = divicesWidth / (3);
            }
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
        /**
         * Computed once per adapter when it is created. The cast requires the adapter's context to
         * be an Activity.
         */
        int divicesWidth = BaseDimenUtil.getWidthOffsetScreen((Activity) context, R.dimen.margin_44);
        class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivHeader)
            ImageView ivHeader;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvGood)
            TextView tvGood;
            @BindView(R.id.tvComment)
            TextView tvComment;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvSub)
            TextView tvSub;
            @BindView(R.id.llImgContainer)
            LinearLayout llImgContainer;
            Holder(View itemView) {
                super(itemView);
                // Fills the fields below from the row view through the matching view binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
