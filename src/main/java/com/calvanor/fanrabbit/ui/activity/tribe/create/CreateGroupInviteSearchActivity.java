/*
 * Lets the user search tribe members by keyword and pick which to invite, keeping the selection
 * passed in the "selectIds" extra. Nothing loads at start. Pressing the keyboard's search action
 * stores the typed keyword and requests page 1, and refresh and load more reuse that stored
 * keyword so paging stays on the same query. Results arrive in setMemberListData or loadError. A
 * hint stays visible only while the box is empty. Back closes without reporting anything, while
 * submit posts the adapter's selection as a SelectInviteListEvent and closes.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.create;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.SelectInviteListEvent;
import com.calvanor.fanrabbit.domain.impl.InviteListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.create.InviteListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.create.CreateGroupInviteSearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupInviteSearchActivity extends BaseActivity<CreateGroupInviteSearchPresenter> {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.tv_invite_submit)
    TextView mTvInviteSubmit;
    /**
     * Null until the first search. It is set only when the search action fires, not on each
     * keystroke, so text typed but not yet searched does not affect refresh or paging.
     */
    private String keyWord;
    private String mTribeId;
    @BindView(R.id.xlv_invite_list)
    XRecyclerContentLayout mXlvInviteList;
    private InviteListAdapter mInviteListAdapter;

    //默认选中的
    List<TribeUserInfoBean> selectIds = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeId = getIntent().getStringExtra("tribeId");
        List<TribeUserInfoBean> list = (List<TribeUserInfoBean>) getIntent().getSerializableExtra("selectIds");
        // The launcher stores the list as an ArrayList, so the cast above holds; the members are
        // copied into selectIds before initList hands them to the adapter.
        selectIds.addAll(list);
        initKeyWord();
        initList();
    }

    private void initList() {
        mInviteListAdapter = new InviteListAdapter(context);
        setDefConfRecyclerView(mXlvInviteList);
        mXlvInviteList.getRecyclerView()
                .setLayoutManager(new LinearLayoutManager(context));
        mXlvInviteList.getRecyclerView().useDefLoadMoreView();
        mXlvInviteList.getRecyclerView().setAdapter(mInviteListAdapter);
        mXlvInviteList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getPresenter().getMemberListData(mTribeId, keyWord, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getMemberListData(mTribeId, keyWord, page);
            }
        });
        // Applies the earlier selection so those members show as chosen in the search results.
        mInviteListAdapter.setSelectList(selectIds);
    }

    private void initKeyWord() {
        // Each text change maps to whether the box is empty. The hint is shown when it is empty
        // and removed from the layout otherwise, so deleting the last character brings it back.
        RxTextView.afterTextChangeEvents(etKeyword)
                .map(e -> TextUtils.isEmpty(etKeyword.getText().toString()))
                .subscribe(b -> tvSearchHint.setVisibility(b ? View.VISIBLE : View.GONE));
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled; returning true consumes it, while any other
            // action returns false and keeps its default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) etKeyword.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the request so it does not cover the results.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                keyWord = etKeyword.getText().toString();
                // A new search always restarts at page 1, which makes setMemberListData replace
                // the old rows.
                getPresenter().getMemberListData(mTribeId, keyWord,1);
                return true;
            }
            return false;
        });
    }


    @Override
    public CreateGroupInviteSearchPresenter newPresenter() {
        return new CreateGroupInviteSearchPresenter();
    }

    /**
     * Launches this search screen with the tribe id and a copy of the selection; the copy is an
     * ArrayList because the extra needs a Serializable object.
     */
    public static void toCreateGroupInviteActivity(Activity activity, String id, List<TribeUserInfoBean> selectList) {
        ArrayList<TribeUserInfoBean> list = new ArrayList<>();
        list.addAll(selectList);
        Router.newIntent(activity)
                .to(CreateGroupInviteSearchActivity.class)
                .putString("tribeId", id)
                .putSerializable("selectIds", list)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_create_invite_search;
    }

    @OnClick({R.id.ib_back, R.id.tv_invite_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes without posting, so the selection made here is not reported.
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_invite_submit:
                setSelectedEvent(mInviteListAdapter.getSelectList());
                break;
        }
    }

    private void setSelectedEvent(List<TribeUserInfoBean> list) {
        SelectInviteListEvent event = new SelectInviteListEvent(list);
        BusProvider.getBus().post(event);
        finish();
    }

    public void loadError(int page) {
        // Only a failed first page shows the error view; later failures keep the rows already
        // loaded.
        if (page == 1) {
            mXlvInviteList.showError();
        }
    }

    public void setMemberListData(int page, InviteListBean listBean) {
        InviteListBean.MemberListBean info = listBean.getMemberList();
        // Page 1 replaces the rows and later pages are appended; setPage then receives the last
        // page through Integer.valueOf to limit loading more.
        if (page==1) {
            mInviteListAdapter.setData(info.getData());
        } else {
            mInviteListAdapter.addData(info.getData());
        }
        mXlvInviteList.getRecyclerView().setPage(page,Integer.valueOf(info.getLastPage()));
    }
}
