/*
 * Lists tribes in one category chosen by a tag string: the user's own tribes, official tribes, or
 * a ranking. On recreation the tag comes from saved state; otherwise it comes from the intent
 * extra built by getBundle, and it falls back to the normal-tribe value. Every onResume and every
 * pull-to-refresh reloads page 1. The presenter returns rows through addData and paging limits
 * through setPage, or calls loadError on failure. When the list is empty a placeholder replaces
 * it, and tapping the placeholder opens the tribe tab of the main screen and closes this one.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.MainActivity;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.enums.TribeCateTag;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TribeCateListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeCateListPresenter;
import com.calvanor.fanrabbit.utils.ResUtils;

import java.util.List;

public class TribeCateListActivity extends BaseActivity<TribeCateListPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    /**
     * Key for the tag, used both in the launch intent and in saved instance state.
     */
    public static final String ARG_TRIBE_CATE_TAG = "tag";

    @BindView(R.id.xrcy_tribe_cate_list)
    XRecyclerContentLayout mXRecyclerContentLayout;
    @BindView(R.id.ly_empty_tribe_cate_list)
    LinearLayout mLyEmpty;


    private TribeCateListAdapter mTribeListAdapter;

    /**
     * Default category when neither saved state nor the intent supplies a non-empty tag.
     */
    private String mTribeTag = TribeCateTag.TRIBE_NORMAL.getValue();

    /**
     * Builds the extras a caller passes when starting this screen; the tag must not be null.
     */
    public static Bundle getBundle(@NonNull TribeCateTag tag){
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TRIBE_CATE_TAG,tag.getValue());
        return bundle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null!=savedInstanceState){
            // Saved state is read before the intent, so a recreated screen keeps its category.
            mTribeTag = savedInstanceState.getString(ARG_TRIBE_CATE_TAG,mTribeTag);
        }else {
            String arg = getIntent().getStringExtra(ARG_TRIBE_CATE_TAG);
            if (!TextUtils.isEmpty(arg)){
                mTribeTag = arg;
            }
        }
        // Title choice: the mine value gives the mine title and the official value the official
        // title; any other tag, including the default, gives the ranking title.
        setTitleBar(ResUtils.getString(mTribeTag.equals(TribeCateTag.TRIBE_MINE.getValue()) ? R.string.name_cate_tribe_mine :
                mTribeTag.equals(TribeCateTag.TRIBE_OFFICIAL.getValue()) ?R.string.name_cate_tribe_official : R.string.name_cate_tribe_rank));
        initRecycler();
    }

    /**
     * The literal "mine" selects the one-shot request for the user's own tribes; any other tag is
     * sent to the ranked request together with the page.
     */
    private void fetchData(int page){
        //我的群的话，只有一页
        if(mTribeTag.equals("mine")){
            getPresenter().fetchTribeMine();
        }else {
            getPresenter().fetchRankTribeData(mTribeTag,page);
        }
    }

    @OnClick(R.id.ly_empty_tribe_cate_list)
    void onEmptyClick(){
        MainActivity.setTabByPosition(HomePageTag.HOME_TRIBE_PAGE);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched here rather than in initData, so the list reloads from page 1 every time
        // the screen comes back to the foreground.
        fetchData(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_TRIBE_CATE_TAG,mTribeTag);
    }

    /**
     * Page 1 stops the refresh spinner, replaces the rows and rechecks emptiness; other pages only
     * append, so the empty check is not repeated.
     */
    public void addData(int page,List<TribeInfoBean> listBeen){
        if (page==1) {
            mXRecyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
            mTribeListAdapter.setData(listBeen);
            checkDataStatus();
        }
        else mTribeListAdapter.addData(listBeen);
    }

    /**
     * Switches between the placeholder and the list so that exactly one of them is visible.
     */
    private void checkDataStatus(){
        if (mTribeListAdapter.getItemCount()==0){
            mLyEmpty.setVisibility(View.VISIBLE);
            mXRecyclerContentLayout.setVisibility(View.GONE);
        }else {
            mLyEmpty.setVisibility(View.GONE);
            mXRecyclerContentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycler() {
        mXRecyclerContentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mTribeListAdapter = new TribeCateListAdapter(context,false);
        mXRecyclerContentLayout.getRecyclerView().setAdapter(mTribeListAdapter);

        mXRecyclerContentLayout.getRecyclerView().useDefLoadMoreView();
        mXRecyclerContentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXRecyclerContentLayout.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mTribeListAdapter.setRecItemClick(new RecyclerItemCallback<TribeInfoBean, TribeCateListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeInfoBean model, int tag, TribeCateListAdapter.ViewHolder holder) {
                TribeDetailActivity.toTribeDetailActivity(context,model.getId());
            }
        });
    }

    @Override
    public TribeCateListPresenter newPresenter() {
        return new TribeCateListPresenter();
    }

    public void loadError(boolean isMore){
        if (isMore)
            mXRecyclerContentLayout.getRecyclerView().loadMoreError();
        else
            mXRecyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);

        // Visibility is rechecked after an error, so a failed first load with no rows shows the
        // placeholder.
        checkDataStatus();
    }

    public void setPage(int page,int totalPage){
        mXRecyclerContentLayout.getRecyclerView().setPage(page, totalPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_cate_list;
    }

    @Override
    public void onRefresh() {
        fetchData(1);
    }

    @Override
    public void onLoadMore(int page) {
        //我的群只需请求一次
        if(!mTribeTag.equals("mine")){
            // The mine list is complete after one request, so load-more does nothing for that tag.
            fetchData(page);
        }
    }
}
