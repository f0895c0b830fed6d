/*
 * Shows a game's comment list under a header of like and comment counts. The counts are kept in
 * fields, so they can be set before or after the view exists, and showHeader renders them whenever
 * the header is present. Comments load by page through the presenter and come back in
 * getCommentListSuc or loadErr. A like tap sends the row's position with the request, and
 * LikeOrCancelCommentSuc uses a position to update that row.
 */
package com.calvanor.fanrabbit.ui.fragment.index.gamedetail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.GameCommentList;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.ui.adapter.index.GameDetailCommentAdapter;
import com.calvanor.fanrabbit.ui.presenter.gamedetail.GameDetailFragmentPresenter;

/**
 * The detail tab of a game: its like and comment counts above the comments, newest first; a
 * comment's like is toggled from its row.
 */
public class GameDetailFragment extends BaseFragment<GameDetailFragmentPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    /**
     * The list type sent with every page request, first page and later pages alike.
     */
    private static final String LIST_TYPE_NEWEST = "1";
    /**
     * The tag the adapter reports for a like tap; taps with other tags are ignored.
     */
    private static final int TAG_LIKE = 2;

    private XRecyclerContentLayout mList;
    private TextView mTvHeader;
    private GameDetailCommentAdapter mAdapter;
    private String mGameId;
    /**
     * Shown as "0" until updateHeaderInfo or the update methods replace them.
     */
    private String mLikeNum = "0";
    private String mCommentNum = "0";

    public static GameDetailFragment newInstance(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        GameDetailFragment fragment = new GameDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_tab_list;
    }

    @Override
    public GameDetailFragmentPresenter newPresenter() {
        return new GameDetailFragmentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the arguments made by newInstance; the id is sent with every page request.
        mGameId = getArguments().getString("gameId");
        mTvHeader = mRootView.findViewById(R.id.tv_game_tab_header);
        mList = mRootView.findViewById(R.id.xlv_game_tab_list);
        mAdapter = new GameDetailCommentAdapter(context);
        setDefConfRecyclerView(mList);
        mList.getRecyclerView().setAdapter(mAdapter);
        mList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mAdapter.setRecItemClick(new RecyclerItemCallback<GameCommentList.CommentListBean.DataBean, GameDetailCommentAdapter.GameDetailCommentHolder>() {
            @Override
            public void onItemClick(int position, GameCommentList.CommentListBean.DataBean model, int tag, GameDetailCommentAdapter.GameDetailCommentHolder holder) {
                if (tag == TAG_LIKE) {
                    // Passes the comment's current liked state, not the new one.
                    getPresenter().doPostLikeCancelComment(position, model.isLiked(), model.getId());
                }
            }
        });
        showHeader();
        reLoadCommentList();
    }

    private void showHeader() {
        mTvHeader.setVisibility(View.VISIBLE);
        // Formats the like count first, then the comment count, into the header string.
        mTvHeader.setText(getString(R.string.format_game_detail_counts, mLikeNum, mCommentNum));
    }

    public void updateHeaderInfo(GlobalGameBean game) {
        mLikeNum = game.getLikesTimes();
        mCommentNum = game.getCommentTimes();
        // Before initData the header is null, so the new counts are only stored, and the
        // showHeader call in initData displays them later.
        if (mTvHeader != null) showHeader();
    }

    public void updateLikeNum(String likeNum, boolean liked) {
        mLikeNum = likeNum;
        // The liked flag is not used here; only the count changes.
        if (mTvHeader != null) showHeader();
    }

    public void updateCommentNum(String commentNum) {
        mCommentNum = commentNum;
        if (mTvHeader != null) showHeader();
    }

    public void reLoadCommentList() {
        // Does nothing before initData, because the list isn't found yet; each call starts again
        // at page 1.
        if (mList != null) getPresenter().doGetCommentList(mGameId, 1, LIST_TYPE_NEWEST);
    }

    @Override
    public void onRefresh() {
        reLoadCommentList();
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().doGetCommentList(mGameId, page, LIST_TYPE_NEWEST);
    }

    public void getCommentListSuc(int page, GameCommentList list) {
        mList.getSwipeRefreshLayout().setRefreshing(false);
        // Page 1 replaces the rows and later pages append, so page 2 is added after page 1's rows.
        if (page > 1) {
            mAdapter.addData(list.getCommentList().getData());
        } else {
            mAdapter.setData(list.getCommentList().getData());
        }
        // The last page arrives as a string and must parse as an int; page 2 of "3" still allows
        // one more load.
        mList.getRecyclerView().setPage(page, Integer.parseInt(list.getCommentList().getLastPage()));
    }

    public void loadErr(boolean isLoadMore) {
        // A failed next page marks the footer as failed; a failed reload only stops the spinner.
        if (isLoadMore) {
            mList.getRecyclerView().loadMoreError();
        } else {
            mList.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void LikeOrCancelCommentSuc(String likesTimes, int position, boolean liked) {
        // Stores the new liked flag on the comment, while the new count is shown only on a visible
        // row.
        mAdapter.getDataByPosition(position).setLiked(liked);
        RecyclerView.ViewHolder holder = mList.getRecyclerView().findViewHolderForAdapterPosition(position + 1); // row 0 is the list's top row
        // A row that is off screen has no holder, so only the stored flag changes.
        if (holder instanceof GameDetailCommentAdapter.GameDetailCommentHolder) {
            ((GameDetailCommentAdapter.GameDetailCommentHolder) holder).setLikeStatus(context, liked);
            ((GameDetailCommentAdapter.GameDetailCommentHolder) holder).setLikeNum(likesTimes);
        }
    }
}
