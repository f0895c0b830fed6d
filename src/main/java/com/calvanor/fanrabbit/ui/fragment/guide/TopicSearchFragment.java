/*
 * Lists forum posts found by a search and keeps them in step with paging and likes. initData
 * builds the list and adapter, then asks for page 1. Refresh and load-more call the subclass's
 * search, and the results come back through setListData, addListData, setPage and loadError. A
 * like tap reaches the subclass's toggle only after the presenter's login check, and dataNotify
 * applies the result to the post in place. Tapping a post opens TopicDetailActivity by id.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.ui.fragment.bbs.TopicDetailActivity;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

/**
 * A search result tab of forum posts (GuideSearchFragment, WaterSearchFragment): the paged posts
 * found for SearchResultActivity.keyword, each opening its post, with a like toggle.
 */
public abstract class TopicSearchFragment<P extends BasePresenter> extends BaseFragment<P> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    /**
     * Looked up in initData, so it is null until then, and every list method needs initData to
     * have run.
     */
    XRecyclerContentLayout mXlvSearchResultList;
    public TopicAdapter guideOtherAdapter;

    /** Asks the presenter for a page of posts of the current keyword. */
    abstract void search(int page);

    /** Asks the presenter to like or unlike the post. */
    abstract void toggle(TopicBean topic);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_simple;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mXlvSearchResultList = mRootView.findViewById(R.id.xlv_search_result_list);
        // The adapter and listener are in place before search(1), so the first page's results find
        // a configured list.
        guideOtherAdapter = new TopicAdapter(context);
        setDefConfRecyclerView(mXlvSearchResultList);
        mXlvSearchResultList.getRecyclerView().setAdapter(guideOtherAdapter);
        mXlvSearchResultList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        search(1);
    }

    @Override
    public void onRefresh() {
        search(1);
    }

    @Override
    public void onLoadMore(int page) {
        search(page);
    }

    public void setListData(List<TopicBean> data) {
        // Only a fresh first page stops the pull-to-refresh spinner; addListData leaves it alone.
        mXlvSearchResultList.getSwipeRefreshLayout().setRefreshing(false);
        guideOtherAdapter.setData(data);
    }

    public void addListData(List<TopicBean> data) {
        guideOtherAdapter.addData(data);
    }

    public void setPage(int page, String lastPage) {
        // A null lastPage counts the current page as the last: setPage(3, null) becomes page 3 of
        // 3 and ends load-more, while setPage(2, "5") allows pages up to 5. A non-null lastPage
        // must parse as an int.
        mXlvSearchResultList.getRecyclerView().setPage(page, lastPage == null ? page : Integer.parseInt(lastPage));
    }

    public void loadError(boolean isLoadMore) {
        // A failed next page marks the load-more footer as failed. A failed refresh only stops the
        // spinner and keeps the rows shown.
        if (isLoadMore) {
            mXlvSearchResultList.getRecyclerView().loadMoreError();
        } else {
            mXlvSearchResultList.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public class TopicAdapter extends SimpleRecAdapter<TopicBean, TopicHolder> {
        TopicAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_guide_other;
        }

        @Override
        public TopicHolder newViewHolder(View itemView) {
            return new TopicHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TopicHolder holder, int position) {
            TopicBean topic = data.get(position);
            // Posts with no user or no user base show an empty avatar url and no name.
            boolean hasUser = topic.user != null && topic.user.base != null;
            GlideUtil.loadNormalImage(context, hasUser && topic.user.base.avatar != null ? topic.user.base.avatar : "", holder.ivHeader);
            holder.tvName.setText(hasUser ? topic.user.base.username : null);
            holder.tvTitle.setText(topic.title);
            holder.tvSub.setText(topic.excerpt);
            // created_at is parsed as a full date-time and shown down to the minute.
            holder.tvDate.setText(Kits.Date.getYmdhm(Kits.Date.parseYmdhms(topic.created_at)));
            holder.tvComment.setText(topic.reply_count);
            // praised 0 shows the plain icon on the right; any other value shows the pressed icon.
            holder.tvGood.setCompoundDrawablesWithIntrinsicBounds(0, 0, topic.praised == 0 ? R.drawable.ic_topic_good : R.drawable.ic_topic_good_press, 0);
            holder.tvGood.setText(String.valueOf(topic.praise_count));
            holder.tvGood.setOnClickListener(v -> {
                // The toggle is sent only when judeIsLogin accepts the activity.
                if (getPresenter().judeIsLogin(getActivity())) {
                    toggle(topic);
                }
            });
            // A null url makes TopicDetailActivity build the post page from the id.
            holder.itemView.setOnClickListener(v -> TopicDetailActivity.to(getActivity(), null, topic.id + ""));
        }

        /** The server's like state of the post: 0 not liked (one less), else liked (one more). */
        public void dataNotify(TopicBean topic, int state) {
            topic.praised = state;
            // With praise_count 3, state 0 gives 2 and state 1 gives 4; at 0, an unlike leaves the
            // count at 0.
            if (state == 0) {
                if (topic.praise_count > 0) topic.praise_count--;
            } else {
                topic.praise_count++;
            }
            // The post is changed in place, so the change shows only if it is an object held in
            // this adapter's list, as the one handed to toggle is. Every row is rebound because
            // the post's position isn't known here.
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up its seven views once, so each rebind reuses them.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        final ImageView ivHeader;
        final TextView tvName;
        final TextView tvTitle;
        final TextView tvSub;
        final TextView tvDate;
        final TextView tvGood;
        final TextView tvComment;

        TopicHolder(View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.ivHeader);
            tvName = itemView.findViewById(R.id.tvName);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSub = itemView.findViewById(R.id.tvSub);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvGood = itemView.findViewById(R.id.tvGood);
            tvComment = itemView.findViewById(R.id.tvComment);
        }
    }
}
