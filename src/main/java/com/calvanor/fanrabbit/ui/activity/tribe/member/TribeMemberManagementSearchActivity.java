/*
 * Searches a tribe's members by the typed text and opens the tapped member's card. The keyboard's
 * search action stores the text in keyword and asks searchMember for page 1. Refresh and load-more
 * resend that stored keyword with page 1 or the next page. setSearchList fills the list from page
 * 1 or appends later pages, and loadError handles failures by page. Unlike the full member list,
 * no header or manager rows are built here, and a row tap never acts as a picker.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MemberManageSearchListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeMemberManagementSearchPresenter;

/**
 * The manager's member search; each row opens the member's tribe card.
 */
public class TribeMemberManagementSearchActivity extends BaseActivity<TribeMemberManagementSearchPresenter> implements TextView.OnEditorActionListener, XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.xlv_search)
    XRecyclerContentLayout mXlvSearchLayout;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    String tribeId;
    /**
     * The last searched query, null before one. Paging reads it instead of the box, so edits made
     * after a search leave paging on the old query.
     */
    String keyword;
    /**
     * The recycler view taken once from the layout; loadError and setSearchList use it, while
     * refreshState still goes through the layout.
     */
    XRecyclerView mXlvSearch;
    TransferTribeMemberListAdapter userListAdapter;

    public static void toTribeMemberManagementSearchActivity(Activity context, String tribeId) {
        Router.newIntent(context).to(TribeMemberManagementSearchActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        // The shared search layout's confirm button has no use here, so it is hidden.
        mBtnConfirm.setVisibility(View.GONE);
        // The hint shows only while the box is empty; bindToLifecycle ends the subscription with
        // the activity.
        RxTextView.afterTextChangeEvents(mEtKeyword).compose(bindToLifecycle()).subscribe(change ->
                mTvSearchHint.setVisibility(TextUtils.isEmpty(mEtKeyword.getText().toString()) ? View.VISIBLE : View.GONE));
        mEtKeyword.setOnEditorActionListener(this);
        mXlvSearch = mXlvSearchLayout.getRecyclerView();
        mXlvSearch.setLayoutManager(new LinearLayoutManager(context));
        mXlvSearch.useDefLoadMoreView();
        mXlvSearch.setOnRefreshAndLoadMoreListener(this);
        userListAdapter = new TransferTribeMemberListAdapter(false, false, false, context);
        // No first request is made; the list stays empty until a search.
        mXlvSearch.setAdapter(userListAdapter);
        userListAdapter.setRecItemClick(new RecyclerItemCallback<TribeUserInfoBean, TransferTribeMemberListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeUserInfoBean model, int tag, TransferTribeMemberListAdapter.ViewHolder holder) {
                TribeUserInfoActivity.toTribeUserInfoActivity(context, tribeId, model.getUserId());
            }
        });
    }

    @Override
    public TribeMemberManagementSearchPresenter newPresenter() {
        return new TribeMemberManagementSearchPresenter();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false and are left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) mEtKeyword.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // Closes the keyboard so it does not cover the results.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = mEtKeyword.getText().toString();
            getPresenter().searchMember(tribeId, keyword, 1);
            return true;
        }
        return false;
    }

    public void loadError(int page) {
        // Later-page failures show the retry footer; a first-page failure only ends the refresh.
        if (page > 1) {
            mXlvSearch.loadMoreError();
        } else {
            mXlvSearchLayout.refreshState(false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts the stored query at page 1; before any search, keyword is null here.
        getPresenter().searchMember(tribeId, keyword, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().searchMember(tribeId, keyword, page);
    }

    public void setSearchList(int page, MemberManageSearchListBean bean) {
        // The adapter gets the keyword the results were fetched with, on every page.
        userListAdapter.setKeyword(keyword);
        // Gives the list the current and last page, so load-more can stop once the last page is
        // shown.
        mXlvSearch.setPage(page, Integer.valueOf(bean.getLastPage()));
        if (page == 1) {
            userListAdapter.setData(bean.getData());
        } else {
            userListAdapter.addData(bean.getData());
        }
    }
}
