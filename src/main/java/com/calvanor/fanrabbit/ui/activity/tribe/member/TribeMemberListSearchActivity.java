/*
 * Searches the members of one tribe by keyword and shows the results as a paged list. initData
 * reads the tribe id from the launching intent, hides the confirm button, ties the hint's
 * visibility to the keyword field and sets up the list. Pressing the keyboard's search key stores
 * the keyword and asks the presenter for page 1. Pull-to-refresh and load-more reuse the stored
 * tribe id and keyword. The presenter answers through setSearchList on success or loadError on
 * failure.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.MemberManageSearchListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeMemberListSearchPresenter;

public class TribeMemberListSearchActivity extends BaseActivity<TribeMemberListSearchPresenter> implements TextView.OnEditorActionListener, XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.xlv_search)
    XRecyclerContentLayout mXlvSearchLayout;

    /**
     * Tribe whose members are searched, taken from the "tribeId" extra and sent with every search
     * request.
     */
    String tribeId;

    /**
     * Keyword of the last submitted search, null until one is made; refresh and load-more reuse
     * it, so text typed afterwards counts only once search is pressed again.
     */
    String keyword;

    XRecyclerView mXlvSearch;

    /**
     * Adapter shared by all pages; setSearchList either replaces its data or appends to it.
     */
    TransferTribeMemberListAdapter userListAdapter;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        mBtnConfirm.setVisibility(View.GONE);
        // The hint shows only while the field is empty; the subscription is bound to the activity
        // lifecycle so it stops when the screen ends.
        RxTextView.afterTextChangeEvents(mEtKeyword).compose(bindToLifecycle()).subscribe(change -> {
            mTvSearchHint.setVisibility(TextUtils.isEmpty(mEtKeyword.getText().toString()) ? View.VISIBLE : View.GONE);
        });
        mEtKeyword.setOnEditorActionListener(this);
        initList();
    }
    /**
     * Wires the recycler inside the content layout, sets this activity as its refresh and
     * load-more listener, and attaches the adapter.
     */
    private void initList() {
        mXlvSearch = mXlvSearchLayout.getRecyclerView();
        mXlvSearch.setLayoutManager(new LinearLayoutManager(context));
        mXlvSearch.useDefLoadMoreView();
        mXlvSearch.setOnRefreshAndLoadMoreListener(this);
        userListAdapter = new TransferTribeMemberListAdapter(true,false,false,context);
        mXlvSearch.setAdapter(userListAdapter);
    }
    @Override
    public TribeMemberListSearchPresenter newPresenter() {
        return new TribeMemberListSearchPresenter();
    }

    /**
     * Starts the screen with the tribe id under the same "tribeId" key that initData reads.
     */
    public static void toTribeMemberListSearchActivity(Activity context,String tribeId) {
        Router.newIntent(context).to(TribeMemberListSearchActivity.class)
                .putString("tribeId",tribeId)
                .launch();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for any other action leaves it to
        // the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) mEtKeyword.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The keyword is captured here, before the request, so later pages and setSearchList
            // use the same term.
            keyword = mEtKeyword.getText().toString();
            // A new search always starts at page 1, so its results replace the old list.
            getPresenter().searchMember(tribeId, keyword, 1);
            return true;
        }
        return false;
    }

    /**
     * Called by the presenter when a request fails: a later page marks load-more as failed, while
     * page 1 just ends the refresh state.
     */
    public void loadError(int page) {
        if (page > 1) {
            mXlvSearch.loadMoreError();
        } else {
            mXlvSearchLayout.refreshState(false);
        }
    }
    @Override
    public void onRefresh() {
        getPresenter().searchMember(tribeId,keyword,1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().searchMember(tribeId, keyword, page);
    }

    /**
     * Called by the presenter with the loaded page: page 1 replaces the adapter data, and any
     * later page, for example 3, is appended after pages 1 and 2.
     */
    public void setSearchList(int page, MemberManageSearchListBean bean) {
        // Passes the stored keyword to the adapter with every page of results.
        userListAdapter.setKeyword(keyword);
        // Gives the list the current page and the last page reported by the response.
        mXlvSearch.setPage(page, Integer.valueOf(bean.getLastPage()));
        if (page == 1) {
            userListAdapter.setData(bean.getData());
        } else {
            userListAdapter.addData(bean.getData());
        }
    }
}
