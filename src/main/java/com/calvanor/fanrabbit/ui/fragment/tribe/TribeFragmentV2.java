/*
 * Builds the tribe home tab as one sectioned list, all held by a single TribeHomeListAdapter. The
 * sections are the user's tribes, official tribes and a tribe ranking, each under a header. A
 * TribePresenter supplies the data: onResume and pull-to-refresh fetch the whole home data set,
 * and load-more fetches further ranking pages. refreshData rebuilds the list from a
 * TribeHomeDataBean, and addTribeRankList appends ranking items. Taps on tribes open a detail
 * screen and section headers open a category list. The create button starts an eligibility check,
 * and the remaining public methods show dialogs or open create-related screens, sharing one
 * TipDialogUtil created on first use.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.domain.enums.TribeCateTag;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.TribeHomeDataBean;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.activity.login.RegisterActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeReviewActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeCateListActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.home.TribeHomeListAdapter;
import com.calvanor.fanrabbit.ui.adapter.viewholder.TribeHorizontalListVH;
import com.calvanor.fanrabbit.ui.adapter.viewholder.TribeRankItemVH;
import com.calvanor.fanrabbit.ui.fragment.HomePageFragment;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribePresenter;
import com.calvanor.fanrabbit.utils.CollectionUtils;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.utils.ResUtils;
import com.calvanor.fanrabbit.utils.TipDialogUtil;
import com.calvanor.fanrabbit.widget.recyclerview.OnItemClickListener;

import java.util.List;

/**
 * Extends HomePageFragment, which gets a title, a home-page tag and an icon from this class; it is
 * also its own refresh and load-more listener.
 */
public class TribeFragmentV2 extends HomePageFragment<TribePresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    @BindView(R.id.ll_title_left)
    LinearLayout mLlTitleLeft;
    @BindView(R.id.ib_title_right)
    ImageButton mIbTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout mLlTitleRight;
    @BindView(R.id.btn_create_tribe)
    ImageButton mBtnCreateTribe;
    @BindView(R.id.xlv_tribe) XRecyclerContentLayout mXlvTribe;
    @BindView(R.id.tv_title_msg)
    TextView mTvTitleMsg;
    /**
     * 我的部落布局
     */
    View mMyTribeView;

    ImageView mIvMyTribePic;
    TextView mTvMyTribeName;
    /**
     * 我的部落列表
     */
    private RecyclerView mRCYMyTribeList;


    TipDialogUtil tipDialogUtil;

    TribeHomeListAdapter mAdapter;

    /**
     * The title and tag are set on the instance, not in the arguments bundle, which stays empty.
     */
    public static TribeFragmentV2 newInstance(String title) {
        Bundle bundle = new Bundle();
        TribeFragmentV2 tribeFragment = new TribeFragmentV2();
        tribeFragment.setTitle(title);
        tribeFragment.setHomePageTag(HomePageTag.HOME_TRIBE_PAGE);
        tribeFragment.setArguments(bundle);
        return tribeFragment;
    }

    @Override
    public int getIconRes() {
        // Icon resource supplied to the HomePageFragment base.
        return R.drawable.sl_main_tribe;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tribe;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the full home data on every resume, so the data is requested again each time the
        // fragment comes back into view.
        getPresenter().fetchTribeData();
    }

    /**
     * No row click listener is set on the adapter here; taps reach this class through the
     * callbacks passed in with each section.
     */
    private void initList() {
        mXlvTribe.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new TribeHomeListAdapter(context);
        mXlvTribe.getRecyclerView().setAdapter(mAdapter);
        mXlvTribe.getRecyclerView().useDefLoadMoreView();
        mXlvTribe.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvTribe.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private OnItemClickListener mOnItemClickListener = (position, item) ->
            TribeDetailActivity.toTribeDetailActivity(context, ((TribeInfoBean) item).getId());

    /**
     * Rebuilds the list from one home data bean. It clears the adapter, adds each non-empty
     * section in the fixed order mine, official, ranking, and notifies once at the end. For
     * example, an empty my-tribe list with three official and five ranked tribes yields two
     * headers, official then ranking, and no my-tribe header.
     */
    public void refreshData(TribeHomeDataBean bean) {
        // A null bean leaves the current contents untouched rather than clearing them.
        if (bean == null) return;
        mAdapter.clearData();
        if (CollectionUtils.isNotEmpty(bean.getMyTribeList())) {
            // The header's click opens the category list for the user's tribes by passing
            // TRIBE_MINE in the bundle; the official header does the same with TRIBE_OFFICIAL.
            mAdapter.addHeader(ResUtils.getString(R.string.name_cate_tribe_mine), TribeCateTag.TRIBE_MINE, v ->
                    NavHelper.startActivity(this, TribeCateListActivity.class, TribeCateListActivity.getBundle(TribeCateTag.TRIBE_MINE)));
            mAdapter.addMyTribes(bean.getMyTribeList(), getHorTribeListCallback());
        }
        if (CollectionUtils.isNotEmpty(bean.getOfficialTribeList())) {
            mAdapter.addHeader(ResUtils.getString(R.string.name_cate_tribe_official), TribeCateTag.TRIBE_OFFICIAL, v ->
                    NavHelper.startActivity(this, TribeCateListActivity.class, TribeCateListActivity.getBundle(TribeCateTag.TRIBE_OFFICIAL)));
            mAdapter.addOfficialTribes(bean.getOfficialTribeList(), getHorTribeListCallback());
        }
        // The ranking list sits one level deeper, so its holder is null-checked before the list
        // itself.
        if (bean.getRankTribes() != null && CollectionUtils.isNotEmpty(bean.getRankTribes().getTribeInfoBeanList())) {
            // The ranking header has no tag and no click action.
            mAdapter.addHeader(ResUtils.getString(R.string.name_cate_tribe_rank), null, null);
            // The last argument is true here and false when later pages are appended in
            // addTribeRankList.
            mAdapter.addTribeRankList(bean.getRankTribes().getTribeInfoBeanList(), getRankTribeItemCallback(), true);
        }
        // One notify after all sections are added, rather than one per section.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Single callback shared by the my-tribe and official rows and reused across rebuilds, created
     * on first request.
     */
    private TribeHorizontalListVH.Callback mHorTribeListCallback;
    public TribeHorizontalListVH.Callback getHorTribeListCallback() {
        if (mHorTribeListCallback == null) {
            mHorTribeListCallback = (position, bean) -> {
                TribeDetailActivity.toTribeDetailActivity(context, bean.getId());
            };
        }
        return mHorTribeListCallback;
    }

    /**
     * Appends a further ranking page below the existing rows; this method does not call
     * notifyDataSetChanged itself.
     */
    public void addTribeRankList(List<TribeInfoBean> tribeInfoBeans) {
        mAdapter.addTribeRankList(tribeInfoBeans, getRankTribeItemCallback(), false);
    }

    private TribeRankItemVH.Callback mRankTribeItemCallback;
    /**
     * Created on first request like the horizontal-list callback, so all ranking rows, on refresh
     * and on appended pages, share one instance.
     */
    public TribeRankItemVH.Callback getRankTribeItemCallback() {
        if (mRankTribeItemCallback == null) {
            mRankTribeItemCallback = (position, bean) -> TribeDetailActivity.toTribeDetailActivity(context, bean.getId());
        }
        return mRankTribeItemCallback;
    }

    @OnClick({R.id.btn_create_tribe, R.id.ll_title_right, R.id.ib_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_tribe:
                getPresenter().checkCreateTribe();
                break;
            case R.id.ll_title_right:
            case R.id.ib_title_right:
                SearchResultActivity.toSearchResultActivity(context);
                break;
        }
    }

    private void initTitleBar() {
        // INVISIBLE rather than GONE keeps the left slot's space in the title bar.
        mLlTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleMsg.setText(getString(R.string.text_tribe));
        mIbTitleRight.setImageResource(R.drawable.trade_search);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mLlTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public TribePresenter newPresenter() {
        return new TribePresenter();
    }

    public void onMyTribeDataRefresh(List<TribeInfoBean> tribeInfoBeans) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads every section, not just the ranking.
        getPresenter().fetchTribeData();
    }

    @Override
    public void onLoadMore(int page) {
        // Only the ranking is paged; page comes from the list's paging state set through setPage.
        getPresenter().fetchRankTribeData(page);
    }

    /**
     * Explains that a tribe cannot be created while already owning one; the button only closes the
     * shared dialog.
     */
    public void showJoinedTribeDialog() {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(getActivity());
        }
        tipDialogUtil.show("无法创建部落", "您已拥有一个部落，创建部落需要退出原有的部落", getString(R.string.text_i_see), view -> tipDialogUtil.dismissDialog(), false);
    }
    public void showBindPhoneDialog(int type) {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(getActivity());
        }
        // type is passed unchanged to RegisterActivity; this call to show has no trailing flag,
        // unlike the other two dialogs.
        tipDialogUtil.show(getString(R.string.text_friendly_tips), "请先绑定手机号，马上创建自己的部落", getString(R.string.text_go_bind), view -> RegisterActivity.toRegisterActivity(context, type));
    }

    public void showPromoterDialog() {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(getActivity());
        }
        tipDialogUtil.show("无法创建部落", "推广员不能创建部落，如需创建部落， 可注销推广员之后再提交申请", getString(R.string.text_i_see), view -> tipDialogUtil.dismissDialog(), false);
    }

    public void toCreateTribePage(CreateTribeCheckBean checkBean) {
        CreateTribeActivity.toCreateTribeActivity(context, true, checkBean);
    }

    /**
     * A failed ranking page shows the load-more error state, while a failed full fetch only stops
     * the refresh spinner and keeps the current sections.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            mXlvTribe.getRecyclerView().loadMoreError();
        } else {
            mXlvTribe.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public void toIndentifyVerify(CreateTribeCheckBean checkBean) {
        ApplyPromoterActivity.toApplyPromoterActivity(getActivity(), true, checkBean);
    }

    public void showReviewProgress(CreateTribeCheckBean checkBean) {
        CreateTribeReviewActivity.toCreateTribeReviewActivity(context, checkBean);
    }

    public void setPage(int pageNum, int pageSize) {
        mXlvTribe.getRecyclerView().setPage(pageNum, pageSize);
    }
}
