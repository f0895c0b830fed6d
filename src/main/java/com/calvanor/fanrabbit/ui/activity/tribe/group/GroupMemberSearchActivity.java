/*
 * Lets a user search a group's members by keyword and page through the results, with no selection
 * or action on them. A keyboard search stores the keyword and asks the presenter for page 1.
 * Refresh and load-more repeat the query with that stored keyword. The presenter answers through
 * setMemberList or loadError. The confirm button of the shared search layout is hidden here, and
 * the back button closes the page.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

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
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupMemberSearchPresenter;
import com.calvanor.fanrabbit.utils.TipDialogUtil;

public class GroupMemberSearchActivity extends BaseActivity<GroupMemberSearchPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener, TextView.OnEditorActionListener {
    TransferTribeMemberListAdapter memberListAdapter;
    TipDialogUtil tipDialogUtil;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.xlv_search)
    XRecyclerContentLayout mXlvMemberList;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    String groupId;
    String groupName;
    String keyword;

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        initList();
        // The layout is the same one the picking screen uses, and its confirm button has no role
        // on this page.
        mBtnConfirm.setVisibility(View.GONE);
        RxTextView.afterTextChangeEvents(mEtKeyword)
                .subscribe(e -> {
                    // Shows the search hint only while the keyword box is empty.
                    mTvSearchHint.setVisibility(TextUtils.isEmpty(mEtKeyword.getText().toString()) ? View.VISIBLE : View.GONE);
                });
        mEtKeyword.setOnEditorActionListener(this);
    }

    private void initList() {
        mXlvMemberList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvMemberList.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvMemberList.getRecyclerView().useDefLoadMoreView();
        // This adapter uses the two-argument constructor, and no selection listeners are
        // registered on it here.
        memberListAdapter = new TransferTribeMemberListAdapter(true, context);
        mXlvMemberList.getRecyclerView().setAdapter(memberListAdapter);
    }

    public static void toGroupMemberSearchActivity(Activity activity, String groupId, String groupName) {
        Router.newIntent(activity)
                .to(GroupMemberSearchActivity.class)
                .putString("groupId", groupId)
                .putString("groupName", groupName)
                .launch();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a query; other editor actions return false and fall
        // through to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏键盘
            ((InputMethodManager) mEtKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Saved so that refresh and load-more repeat this exact search.
            keyword = mEtKeyword.getText().toString();
            getPresenter().getGroupMemberList(groupId, 1, keyword);
            return true;
        }
        return false;
    }

    @Override
    public GroupMemberSearchPresenter newPresenter() {
        return new GroupMemberSearchPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }

    @Override
    public void onRefresh() {
        // Refresh always returns to page 1 with the stored keyword, which stays null until the
        // first search.
        getPresenter().getGroupMemberList(groupId, 1, keyword);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getGroupMemberList(groupId, page, keyword);
    }


    /**
     * The last page is parsed from the response with Integer.valueOf so paging stops after it.
     * Page 1 replaces the rows and any later page is appended; for example, a second search
     * returns page 1 and wipes out the first search's results.
     */
    public void setMemberList(int page, GroupMemberListBean data) {
        mXlvMemberList.getRecyclerView().setPage(page, Integer.valueOf(data.getAllMemberList().getLastPage()));
        if (page == 1) {
            memberListAdapter.setData(data.getAllMemberList().getData());
        } else {
            memberListAdapter.addData(data.getAllMemberList().getData());
        }
    }

    public void loadError() {
        mXlvMemberList.loadError();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }
}
