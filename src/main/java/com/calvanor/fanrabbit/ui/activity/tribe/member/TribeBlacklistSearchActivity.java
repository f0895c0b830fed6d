/*
 * Searches the blacklist by the typed text and relieves the checked results. A search runs only on
 * the keyboard's search action, which stores the query in keyword and asks for page 1; refresh and
 * load-more reuse that query. The adapter replaces selectList on each change of the checked users.
 * The confirm button sends those users' ids to relieveBlacklist, and removeSuccess takes them off
 * the rows. Users relieved here also leave the main blacklist, since that screen reloads in
 * onResume.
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
import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TribeAddedRecordsListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeBlacklistSearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the blacklist by user name; the users checked are relieved with the confirm button.
 */
public class TribeBlacklistSearchActivity extends BaseActivity<TribeBlacklistSearchPresenter> implements TextView.OnEditorActionListener, XRecyclerView.OnRefreshAndLoadMoreListener {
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
     * The query from the last search action, null before one; refresh and load-more read it
     * instead of the box.
     */
    String keyword;
    TribeAddedRecordsListAdapter adapter;
    /**
     * Starts empty, so pressing confirm before checking anyone only shows the toast.
     */
    List<GlobalUserBean> selectList = new ArrayList<>();

    public static void toTribeBlacklistSearchActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeBlacklistSearchActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        // The shared search layout's confirm button becomes the relieve button here.
        mBtnConfirm.setText(R.string.text_relieve_blacklist);
        // The hint shows only while the box is empty; bindToLifecycle ends the subscription with
        // the activity.
        RxTextView.afterTextChangeEvents(mEtKeyword).compose(bindToLifecycle()).subscribe(change ->
                mTvSearchHint.setVisibility(TextUtils.isEmpty(mEtKeyword.getText().toString()) ? View.VISIBLE : View.GONE));
        mEtKeyword.setOnEditorActionListener(this);
        mXlvSearchLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        adapter = new TribeAddedRecordsListAdapter(context, true);
        // Each change replaces selectList with the adapter's latest list of checked users.
        adapter.setOnSelectChangeListener(list -> selectList = list);
        mXlvSearchLayout.getRecyclerView().setAdapter(adapter);
        mXlvSearchLayout.getRecyclerView().useDefLoadMoreView();
        // No request is made here; the list stays empty until the first search.
        mXlvSearchLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
    }

    @Override
    public TribeBlacklistSearchPresenter newPresenter() {
        return new TribeBlacklistSearchPresenter();
    }

    @OnClick({R.id.btn_confirm, R.id.ib_back})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_confirm:
                // With nothing checked, a toast asks the user to pick users and nothing is sent.
                if (selectList.isEmpty()) {
                    showTs(getString(R.string.text_select_relieve_user));
                } else {
                    getPresenter().relieveBlacklist(getPresenter().getSelectIds(selectList), tribeId);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) mEtKeyword.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // Closes the keyboard so it does not cover the results.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = mEtKeyword.getText().toString();
            // Every new search starts at page 1, which replaces the earlier results.
            getPresenter().getBlacklist(tribeId, keyword, 1);
            return true;
        }
        return false;
    }

    public void getDataSuccess(int page, MemberListBean bean) {
        // The adapter gets the keyword the results were fetched with, on every page.
        adapter.setKeyword(keyword);
        mXlvSearchLayout.getRecyclerView().setPage(page, Integer.valueOf(bean.getLastPage()));
        if (page == 1) {
            adapter.setData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
    }

    public void loadError(int page) {
        if (page > 1) {
            mXlvSearchLayout.getRecyclerView().loadMoreError();
        } else {
            mXlvSearchLayout.refreshState(false);
        }
    }

    public void removeSuccess() {
        adapter.removeElements(selectList);
        // Clearing keeps removed users out of the next relieve.
        selectList.clear();
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the stored query from page 1; before any search, keyword is still null.
        getPresenter().getBlacklist(tribeId, keyword, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getBlacklist(tribeId, keyword, page);
    }
}
