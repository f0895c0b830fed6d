/*
 * Searches one tribe's join records by the typed text, paged like the full list. A query runs only
 * when the keyboard's search action fires. onEditorAction stores the text in keyword and requests
 * page 1, and refresh and load-more reuse that stored keyword rather than the live box.
 * getRecordsSuccess fills or extends the list and hands the adapter the keyword; loadError handles
 * failures by page.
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
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TribeAddedRecordsListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.TribeAddedRecordsSearchPresenter;

/**
 * Searches the tribe's join records by user name.
 */
public class TribeAddedRecordsSearchActivity extends BaseActivity<TribeAddedRecordsSearchPresenter> implements TextView.OnEditorActionListener, XRecyclerView.OnRefreshAndLoadMoreListener {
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
     * The query from the last search action, null until the first search. Refresh and load-more
     * read it instead of the box, so edits after a search do not change what paging fetches.
     */
    String keyword;
    TribeAddedRecordsListAdapter adapter;

    public static void toTribeAddedRecordsSearchActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeAddedRecordsSearchActivity.class).putString("tribeId", tribeId).launch();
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
        mXlvSearchLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        adapter = new TribeAddedRecordsListAdapter(context);
        mXlvSearchLayout.getRecyclerView().setAdapter(adapter);
        mXlvSearchLayout.getRecyclerView().useDefLoadMoreView();
        // Nothing is requested here; the list stays empty until the first search action.
        mXlvSearchLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
    }

    @Override
    public TribeAddedRecordsSearchPresenter newPresenter() {
        return new TribeAddedRecordsSearchPresenter();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled; returning false for others leaves them to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) mEtKeyword.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // Closes the keyboard so it does not cover the results.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = mEtKeyword.getText().toString();
            getPresenter().getAddedRecord(tribeId, keyword, 1);
            return true;
        }
        return false;
    }

    public void getRecordsSuccess(int page, MemberListBean bean) {
        // The adapter gets the keyword with every page, first or later.
        adapter.setKeyword(keyword);
        mXlvSearchLayout.getRecyclerView().setPage(page, Integer.valueOf(bean.getLastPage()));
        if (page == 1) {
            adapter.setData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }
    }

    public void loadError(int page) {
        // Load-more failures get the retry footer; a first-page failure only ends the refresh.
        if (page > 1) {
            mXlvSearchLayout.getRecyclerView().loadMoreError();
        } else {
            mXlvSearchLayout.refreshState(false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh repeats the stored query from page 1; before any search, keyword is still null
        // here.
        getPresenter().getAddedRecord(tribeId, keyword, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getAddedRecord(tribeId, keyword, page);
    }
}
