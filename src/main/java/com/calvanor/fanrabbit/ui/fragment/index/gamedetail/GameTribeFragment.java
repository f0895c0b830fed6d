/*
 * Shows one game's tribes in a paged list with pull-to-refresh, and starts creating a tribe from a
 * header button. newInstance stores the game id in the arguments. initData reads it back, wires
 * the header, adapter and listener, and asks the presenter for page 1. List results come back
 * through setData or loadError. The create button only asks the presenter to check; the dialog and
 * navigation methods below are the outcomes, and the navigation ones pass the check's bean on.
 */
package com.calvanor.fanrabbit.ui.fragment.index.gamedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.TribeIndexBean;
import com.calvanor.fanrabbit.domain.impl.TribeInfoBean;
import com.calvanor.fanrabbit.ui.activity.login.RegisterActivity;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeReviewActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;
import com.calvanor.fanrabbit.ui.presenter.gamedetail.GameTribeFragmentPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.TipDialogUtil;

/**
 * The tribe tab of a game: the tribes that play it (a row opens the tribe), and creating a tribe,
 * answered as the tribe tab answers it.
 */
public class GameTribeFragment extends BaseFragment<GameTribeFragmentPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {
    private XRecyclerContentLayout mList;
    private TribeAdapter mAdapter;
    private String mGameId;
    /**
     * Created on first use by tipDialog; the dismiss lambdas read this field directly, which works
     * because show is only ever reached through tipDialog().
     */
    private TipDialogUtil tipDialogUtil;

    public static GameTribeFragment newInstance(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        GameTribeFragment fragment = new GameTribeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_tab_list;
    }

    @Override
    public GameTribeFragmentPresenter newPresenter() {
        return new GameTribeFragmentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Precondition: the fragment was built by newInstance; without arguments getArguments() is
        // null and this line throws.
        mGameId = getArguments().getString("gameId");
        TextView create = mRootView.findViewById(R.id.tv_game_tab_header);
        create.setVisibility(View.VISIBLE);
        create.setText(R.string.text_create_tribe);
        // Nothing opens here directly; the presenter decides which dialog or page follows.
        create.setOnClickListener(v -> getPresenter().checkCreateTribe());
        mList = mRootView.findViewById(R.id.xlv_game_tab_list);
        mAdapter = new TribeAdapter();
        setDefConfRecyclerView(mList);
        mList.getRecyclerView().setAdapter(mAdapter);
        mList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // The first load and onRefresh both ask for page 1, so both replace the list in setData.
        getPresenter().getGameTribe(mGameId, 1);
    }

    @Override
    public void onRefresh() {
        getPresenter().getGameTribe(mGameId, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getGameTribe(mGameId, page);
    }

    /**
     * Whatever the page, the refresh spinner stops. Page 1 replaces the rows and any later page
     * appends them, so a refresh after paging starts over.
     */
    public void setData(int page, TribeIndexBean bean) {
        mList.getSwipeRefreshLayout().setRefreshing(false);
        if (page > 1) {
            mAdapter.addData(bean.getData());
        } else {
            mAdapter.setData(bean.getData());
        }
        // lastPage comes as text and is parsed, so a non-numeric value throws here. For example,
        // page 2 with lastPage "5" gives setPage(2, 5), and load-more goes on until page 5.
        mList.getRecyclerView().setPage(page, Integer.parseInt(bean.getLastPage()));
    }

    /**
     * A failed later page marks load-more as failed so the footer can retry. A failed first page
     * only stops the spinner and keeps the rows already shown.
     */
    public void loadError(int page) {
        if (page > 1) {
            mList.getRecyclerView().loadMoreError();
        } else {
            mList.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    private TipDialogUtil tipDialog() {
        if (tipDialogUtil == null) {
            tipDialogUtil = new TipDialogUtil(getActivity());
        }
        return tipDialogUtil;
    }

    public void showJoinedTribeDialog() {
        // The single button only dismisses; no creation follows.
        tipDialog().show("无法创建部落", "您已拥有一个部落，创建部落需要退出原有的部落", getString(R.string.text_i_see), view -> tipDialogUtil.dismissDialog(), false);
    }

    public void showBindPhoneDialog(int type) {
        // The button opens registration with the type the caller passed and leaves the dialog to
        // that screen.
        tipDialog().show(getString(R.string.text_friendly_tips), "请先绑定手机号，马上创建自己的部落", getString(R.string.text_go_bind), view -> RegisterActivity.toRegisterActivity(context, type));
    }

    public void showPromoterDialog() {
        tipDialog().show("无法创建部落", "推广员不能创建部落，如需创建部落， 可注销推广员之后再提交申请", getString(R.string.text_i_see), view -> tipDialogUtil.dismissDialog(), false);
    }

    public void toCreateTribePage(CreateTribeCheckBean checkBean) {
        CreateTribeActivity.toCreateTribeActivity(context, true, checkBean);
    }

    public void toIndentifyVerify(CreateTribeCheckBean checkBean) {
        ApplyPromoterActivity.toApplyPromoterActivity(getActivity(), true, checkBean);
    }

    public void showReviewProgress(CreateTribeCheckBean checkBean) {
        CreateTribeReviewActivity.toCreateTribeReviewActivity(context, checkBean);
    }

    /**
     * Each row uses the recommend item layout and reads its tribes from the data list of
     * SimpleRecAdapter.
     */
    class TribeAdapter extends SimpleRecAdapter<TribeInfoBean, TribeHolder> {
        TribeAdapter() {
            super(GameTribeFragment.this.getActivity());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_recommend;
        }

        @Override
        public TribeHolder newViewHolder(View itemView) {
            return new TribeHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TribeHolder holder, int position) {
            TribeInfoBean tribe = data.get(position);
            GlideUtil.loadTribePic(context, tribe.getAvatar(), holder.ivPic);
            // The name and the formatted member count are joined by two spaces, for example "Foo
            // 12" if the format string yields "12".
            holder.tvName.setText(tribe.getName() + "  " + GameTribeFragment.this.getString(R.string.format_tribe_member_count, tribe.getMember()));
            // The lambda captures this row's tribe, so a recycled holder opens the tribe bound
            // last.
            holder.itemView.setOnClickListener(v -> TribeDetailActivity.toTribeDetailActivity(getActivity(), tribe.getId()));
        }
    }

    /**
     * Holds the row's picture and name views, looked up once per inflated row.
     */
    static class TribeHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        final ImageView ivPic;
        final TextView tvName;

        TribeHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_index_item_pic);
            tvName = itemView.findViewById(R.id.tv_index_item_name);
        }
    }
}
