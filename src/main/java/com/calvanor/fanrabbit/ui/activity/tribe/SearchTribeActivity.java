/*
 * Searches tribes by a typed keyword and shows the results in a paged list that supports refresh
 * and load-more; tapping an item opens that tribe's detail screen. A search starts from the
 * keyboard's search action, which stores the text in keyword and asks SearchTribePresenter for
 * page 1. Refresh and load-more repeat the request with that same stored keyword. The presenter
 * reports back through setData, addData, setPage and loadError, so list content and paging state
 * follow those calls.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.content.Context;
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
import com.calvanor.fanrabbit.domain.impl.GlobalTribeBean;
import com.calvanor.fanrabbit.ui.adapter.search.SearchResultTribeListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.SearchTribePresenter;

import java.util.List;

public class SearchTribeActivity extends BaseActivity<SearchTribePresenter> implements TextView.OnEditorActionListener, XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.xlv_search)
    XRecyclerContentLayout mRclLayout;
    /**
     * Not bound by ButterKnife. This is the list inside mRclLayout, and it is only set once
     * initList runs.
     */
    XRecyclerView mXlvSearch;

    SearchResultTribeListAdapter tribeListAdapter;
    /**
     * Holds the last submitted search, not the live text, so paging keeps using it even if the
     * field is edited afterwards. It stays null until the first search.
     */
    String keyword;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout's confirm button is hidden on this screen.
        mBtnConfirm.setVisibility(View.GONE);
        mTvSearchHint.setText("请输入部落名称或ID");
        // Each text change is mapped to an is-empty flag: true makes the hint VISIBLE and false
        // makes it GONE.
        RxTextView.afterTextChangeEvents(mEtKeyword).map(textViewAfterTextChangeEvent -> TextUtils.isEmpty(mEtKeyword.getText().toString())).subscribe(it -> {
            mTvSearchHint.setVisibility(it ? View.VISIBLE : View.GONE);
        });
        mEtKeyword.setOnEditorActionListener(this);
        initList();
    }

    private void initList() {
        mXlvSearch = mRclLayout.getRecyclerView();
        mXlvSearch.setLayoutManager(new LinearLayoutManager(context));
        tribeListAdapter = new SearchResultTribeListAdapter(context);
        mXlvSearch.setAdapter(tribeListAdapter);
        mXlvSearch.useDefLoadMoreView();
        mXlvSearch.setOnRefreshAndLoadMoreListener(this);

        tribeListAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeBean, SearchResultTribeListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeBean model, int tag, SearchResultTribeListAdapter.ViewHolder holder) {
                // Only the tapped tribe's id is passed on; position and tag are not used.
                TribeDetailActivity.toTribeDetailActivity(SearchTribeActivity.this.context, model.getId());
            }
        });
    }

    @Override
    public SearchTribePresenter newPresenter() {
        return new SearchTribePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    public static void toSearchTribeActivity(Activity activiy) {
        Router.newIntent(activiy).to(SearchTribeActivity.class)
                .launch();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action is consumed by returning true. Any other editor action returns false,
        // so the system handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) mEtKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            keyword = mEtKeyword.getText().toString();
            // A new search always starts from page 1.
            getPresenter().searchTribe(keyword, 1);
            return true;
        }
        return false;
    }

    /**
     * hasMore separates a failed later page, which shows the list's load-more error, from a failed
     * first page, which just ends the refresh state.
     */
    public void loadError(boolean hasMore) {
        if (hasMore) {
            mXlvSearch.loadMoreError();
        } else {
            mRclLayout.refreshState(false);
        }
    }

    public void setData(List<GlobalTribeBean> tribeList) {
        tribeListAdapter.setData(tribeList);
    }

    public void addData(List<GlobalTribeBean> tribeList) {
        tribeListAdapter.addData(tribeList);
    }

    public void setPage(int pageCount, String rows) {
        // rows arrives as text and is parsed here. For example, setPage(3, "20") passes 3 and 20,
        // while a non-numeric rows makes Integer.parseInt throw NumberFormatException.
        mXlvSearch.setPage(pageCount, Integer.parseInt(rows));
    }

    @Override
    public void onRefresh() {
        getPresenter().searchTribe(keyword, 1);
    }

    @Override
    public void onLoadMore(int page) {
        // page comes from the list's load-more callback, and keyword is whatever the last search
        // action stored.
        getPresenter().searchTribe(keyword, page);
    }
}
