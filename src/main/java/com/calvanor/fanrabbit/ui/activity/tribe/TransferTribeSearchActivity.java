/*
 * Searches a tribe's members by keyword and offers the tribe to the one picked. Pressing the
 * keyboard's search action stores the keyword and asks the presenter for page 1. Results come back
 * through setMemberList into one list, with the managers found placed first. A pick sets
 * chooseBean, which the confirm button sends to the presenter. A successful offer ends in
 * transferSuccess, which closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TransferTribeSearchPresenter;

import java.util.List;

/**
 * Searches the members the tribe can be offered to by name; confirm offers it to the one picked.
 */
public class TransferTribeSearchActivity extends BaseActivity<TransferTribeSearchPresenter> implements TextView.OnEditorActionListener, XRecyclerView.OnRefreshAndLoadMoreListener, TransferTribeMemberListAdapter.OnMemberSelectListener {
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.xlv_search)
    XRecyclerContentLayout mXlvSearchLayout;

    String tribeId;
    /**
     * The last keyword that was submitted. Refresh and load-more reuse it, so typing in the box
     * changes nothing until search is pressed again. It is null before the first search.
     */
    String keyword;
    TransferTribeMemberListAdapter adapter;
    TribeUserInfoBean chooseBean;

    public static void toTransferTribeSearchActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TransferTribeSearchActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        ((TextView) findViewById(R.id.btn_confirm)).setText(R.string.text_transfer_tribe);
        // The hint shows only while the box is empty. bindToLifecycle ends the subscription with
        // the activity's lifecycle.
        RxTextView.afterTextChangeEvents(mEtKeyword).compose(bindToLifecycle()).subscribe(change ->
                mTvSearchHint.setVisibility(TextUtils.isEmpty(mEtKeyword.getText().toString()) ? View.VISIBLE : View.GONE));
        mEtKeyword.setOnEditorActionListener(this);
        mXlvSearchLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // Uses the same adapter class as the transfer screen, but the search screen has one list,
        // so there is no second list to clear.
        adapter = new TransferTribeMemberListAdapter(context, false, false);
        adapter.setOnMemberSelectListener(this);
        mXlvSearchLayout.getRecyclerView().setAdapter(adapter);
        mXlvSearchLayout.getRecyclerView().useDefLoadMoreView();
        mXlvSearchLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
    }

    @OnClick({R.id.ib_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (chooseBean != null) {
                    getPresenter().transferTribe(tribeId, chooseBean.getUserId());
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a query, and returning true consumes it. Other editor
        // actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputMethodManager = (InputMethodManager) mEtKeyword.getContext().getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the query so the results are not covered.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = mEtKeyword.getText().toString();
            // Every new search starts again at page 1.
            getPresenter().searchUser(tribeId, keyword, 1);
            return true;
        }
        return false;
    }

    @Override
    public void onMemberSelect(boolean isManager, TribeUserInfoBean model) {
        // A null model clears the pick, which makes confirm do nothing.
        chooseBean = model;
    }

    /** Page 1 lists the managers found ahead of the members found. */
    public void setMemberList(int page, TribeAllMemberBean bean) {
        // Hands the adapter the keyword these results were fetched for.
        adapter.setKeyword(keyword);
        // lastPage is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException.
        mXlvSearchLayout.getRecyclerView().setPage(page, Integer.valueOf(bean.getMemberList().getLastPage()));
        List<TribeUserInfoBean> list = bean.getMemberList().getData();
        if (page == 1) {
            if (bean.getManagerList() != null) {
                // The managers are inserted at the front of the list object the bean returns. For
                // example, 2 managers and 10 members give 12 rows, with the managers at positions
                // 0 and 1. Later pages append members only.
                list.addAll(0, bean.getManagerList());
            }
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * A failed later page shows the load-more error row. A failed page 1 only stops the refresh
     * indicator.
     */
    public void loadError(int page) {
        if (page > 1) {
            mXlvSearchLayout.getRecyclerView().loadMoreError();
        } else {
            mXlvSearchLayout.refreshState(false);
        }
    }

    public void transferSuccess() {
        showTs(getString(R.string.text_transfer_sent));
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh before any search passes a null keyword to the presenter.
        getPresenter().searchUser(tribeId, keyword, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().searchUser(tribeId, keyword, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }

    @Override
    public TransferTribeSearchPresenter newPresenter() {
        return new TransferTribeSearchPresenter();
    }
}
