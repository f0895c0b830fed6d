/*
 * Shows a refreshable, pageable list of recommended tribes. When the user has tribes, a nested
 * list of them sits above it as a list header. A TribePresenter supplies the data: onResume,
 * pull-to-refresh and load-more each ask it for a page of the tribe list. The public set, append,
 * paging and error methods take results back in. The create button asks the presenter to check
 * whether a tribe may be created, and the dialog and navigation methods below each lead to a
 * dialog or another screen. One TipDialogUtil is created on first use and shared by every dialog.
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

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeBean;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.activity.login.RegisterActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeReviewActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.search.RecommendTribeListAdapter;
import com.calvanor.fanrabbit.ui.adapter.tribe.MyTribeListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribePresenter;
import com.calvanor.fanrabbit.utils.CollectionUtils;
import com.calvanor.fanrabbit.utils.TipDialogUtil;

import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so pull-to-refresh and scrolling to the end call
 * back into onRefresh and onLoadMore.
 */
public class TribeFragment extends BaseFragment<TribePresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {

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
    /**
     * Holds the swipe-refresh layout and the XRecyclerView; the list, its header and its load-more
     * state are all reached through getRecyclerView().
     */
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
    private MyTribeListAdapter mMyTirbeListAdapter;

    RecommendTribeListAdapter tribeListAdapter;


    /**
     * Shared by the three dialog methods; created on first use from the host activity.
     */
    TipDialogUtil tipDialogUtil;

    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static TribeFragment newInstance() {
        Bundle bundle = new Bundle();
        TribeFragment tribeFragment = new TribeFragment();
        tribeFragment.setArguments(bundle);
        return tribeFragment;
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
        // Requests page 1 on every resume, so the list reloads from the start whenever the
        // fragment comes back into view, for example after returning from a tribe detail screen.
        getPresenter().getTribeList(1);
    }

    private void initList() {
        mXlvTribe.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        tribeListAdapter = new RecommendTribeListAdapter(context);
        mXlvTribe.getRecyclerView().setAdapter(tribeListAdapter);
        // Turns on the library's default load-more footer at the end of the list.
        mXlvTribe.getRecyclerView().useDefLoadMoreView();
        mXlvTribe.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvTribe.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A tapped row opens the tribe detail screen for that row's id.
        tribeListAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeBean, RecommendTribeListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeBean model, int tag, RecommendTribeListAdapter.ViewHolder holder) {
                TribeDetailActivity.toTribeDetailActivity(TribeFragment.this.context, model.getId());
            }
        });
    }


    /**
     * Replaces the whole list, so it suits a first page; passing a later page here would drop the
     * rows already shown.
     */
    public void setTribeListData(List<GlobalTribeBean> resultBeen) {
        tribeListAdapter.setData(resultBeen);
    }

    /**
     * Appends after the existing rows, for pages after the first.
     */
    public void addTribeListData(List<GlobalTribeBean> resultBeen) {
        tribeListAdapter.addData(resultBeen);
    }

    /**
     * The two title-right ids share one branch, so tapping either the icon or its surrounding
     * layout opens search.
     */
    @OnClick({R.id.btn_create_tribe, R.id.ll_title_right, R.id.ib_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_tribe:
                // Does not open the create screen directly; the next step is left to the
                // presenter's eligibility check.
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

    /**
     * Keeps the my-tribe header in step with the given list: an empty or null list removes
     * headers, and a non-empty one either updates the existing header's adapter or inserts the
     * header.
     */
    public void onMyTribeDataRefresh(List<TribeInfoBean> tribeInfoBeans) {
        //查询当前用户是否有部落
        if (CollectionUtils.isEmpty(tribeInfoBeans)) {
            // removeAllHeaderView clears every header; the my-tribe list is the only header this
            // class adds.
            if (mXlvTribe.getRecyclerView().getHeaderCount() > 0) {
                mXlvTribe.getRecyclerView().removeAllHeaderView();
            }
        } else {
            // A header exists only after the branch below has run, so mMyTirbeListAdapter is
            // already set here.
            if (mXlvTribe.getRecyclerView().getHeaderCount() > 0) {
                mMyTirbeListAdapter.setData(tribeInfoBeans);
            } else {
                // Built once; later insertions reuse this view together with its adapter.
                if (mRCYMyTribeList == null) {
                    mRCYMyTribeList = new RecyclerView(getContext());
                    mRCYMyTribeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
                    mMyTirbeListAdapter = new MyTribeListAdapter(getContext());
                    mRCYMyTribeList.setAdapter(mMyTirbeListAdapter);
                }
                mXlvTribe.getRecyclerView().addHeaderView(mRCYMyTribeList);
                mMyTirbeListAdapter.setData(tribeInfoBeans);
                // Scrolls to the top so the newly inserted header is in view rather than above the
                // current position.
                mXlvTribe.getRecyclerView().scrollTo(0,0);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, like onResume.
        getPresenter().getTribeList(1);
    }

    @Override
    public void onLoadMore(int page) {
        // The page number is supplied by XRecyclerView from the paging state passed in through
        // setPage.
        getPresenter().getTribeList(page);
    }

    /**
     * Explains that a tribe cannot be created while already owning one; the button only closes the
     * dialog.
     */
    public void showJoinedTribeDialog() {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(getActivity());
        }
        tipDialogUtil.show("无法创建部落", "您已拥有一个部落，创建部落需要退出原有的部落", getString(R.string.text_i_see), view -> tipDialogUtil.dismissDialog(), false);
    }
    /**
     * type is passed unchanged to RegisterActivity; this call to show has no trailing flag, unlike
     * the other two dialogs.
     */
    public void showBindPhoneDialog(int type) {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(getActivity());
        }
        tipDialogUtil.show(getString(R.string.text_friendly_tips), "请先绑定手机号，马上创建自己的部落", getString(R.string.text_go_bind), view -> RegisterActivity.toRegisterActivity(context, type));
    }

    /**
     * Tells a promoter that creating a tribe is not allowed; the button only closes the dialog.
     */
    public void showPromoterDialog() {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(getActivity());
        }
        tipDialogUtil.show("无法创建部落", "推广员不能创建部落，如需创建部落， 可注销推广员之后再提交申请", getString(R.string.text_i_see), view -> tipDialogUtil.dismissDialog(), false);
    }

    /**
     * Opens the create screen with true and the check result.
     */
    public void toCreateTribePage(CreateTribeCheckBean checkBean) {
        CreateTribeActivity.toCreateTribeActivity(context, true, checkBean);
    }

    /**
     * A failed later page shows the list's load-more error state, while a failed first page only
     * stops the refresh spinner, leaving the rows already shown in place.
     */
    public void loadError(boolean isLoadMore) {
        if (isLoadMore) {
            mXlvTribe.getRecyclerView().loadMoreError();
        } else {
            mXlvTribe.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Each of this and the next method passes the check result on to the screen it opens.
     */
    public void toIndentifyVerify(CreateTribeCheckBean checkBean) {
        ApplyPromoterActivity.toApplyPromoterActivity(getActivity(), true, checkBean);
    }

    public void showReviewProgress(CreateTribeCheckBean checkBean) {
        CreateTribeReviewActivity.toCreateTribeReviewActivity(context, checkBean);
    }

    public void setPage(int pageNum, int pageSize) {
        // Hands the page position to the list's own paging, which provides the page argument of
        // onLoadMore.
        mXlvTribe.getRecyclerView().setPage(pageNum, pageSize);
    }
}
