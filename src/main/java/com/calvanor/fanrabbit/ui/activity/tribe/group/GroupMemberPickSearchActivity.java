/*
 * Lets a group admin search the group's members by keyword and act on the ones picked. The page
 * mode from the launching intent decides whether confirm adds managers, adds muted users, hands
 * over ownership or kicks users. A keyboard search stores the keyword and asks the presenter for
 * page 1, and refresh and load-more reuse that stored keyword. The presenter answers through
 * loadSuccess or loadError. The adapter reports picks through two callbacks: selectList for the
 * multi-pick modes and chooseBean for the ownership change. The presenter then calls setSuccess,
 * kickUserSuccess or changeSuccess, which update the list or close the page.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.ChangeLordEvent;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupMemberPickSearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPickSearchActivity extends BaseActivity<GroupMemberPickSearchPresenter> implements TextView.OnEditorActionListener, XRecyclerView.OnRefreshAndLoadMoreListener, TransferTribeMemberListAdapter.OnMemberSelectListener, TransferTribeMemberListAdapter.OnSelectChangeListener {
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.xlv_search)
    XRecyclerContentLayout mXlvSearch;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private int pageType;   //1、添加管理员2、添加禁言用户3、更改群主4、踢出用户
    String groupId;
    TransferTribeMemberListAdapter adapter;
    TribeUserInfoBean chooseBean;  //临时存储选择的对象
    List<TribeUserInfoBean> selectList = new ArrayList<>();
    String keyword;

    int type;  //列表请求类型

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        pageType = getIntent().getIntExtra("pageType", 1);
        // Maps the page mode to the list request type sent to the presenter: modes 1 and 4 give
        // type 1, mode 2 gives type 3, and mode 3 or any other value gives type 2. For example,
        // pageType 2 fails both the 1 and 4 tests, then matches 2, so type is 3.
        type = pageType == 1 || pageType == 4 ? 1 : pageType == 2 ? 3 : 2;

        RxTextView.afterTextChangeEvents(mEtKeyword)
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(e -> {
                    // The hint is visible only while the keyword box is empty.
                    mTvSearchHint.setVisibility(TextUtils.isEmpty(mEtKeyword.getText().toString()) ? View.VISIBLE : View.GONE);
                });
        mEtKeyword.setOnEditorActionListener(this);
        mBtnConfirm.setText(pageType == 3 ? "确认更改" : "确认");
        initList();
    }

    private void initList() {
        mXlvSearch.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // The third argument is false only on the ownership-change page, pageType 3.
        adapter = new TransferTribeMemberListAdapter(context, true, pageType != 3);
        adapter.setIsGroup(true);
        mXlvSearch.getRecyclerView().setAdapter(adapter);
        adapter.setOnSelectChangeListener(this);
        adapter.setOnMemberSelectListener(this);
        mXlvSearch.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvSearch.getRecyclerView().useDefLoadMoreView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query; returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏键盘
            ((InputMethodManager) mEtKeyword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The keyword is saved so later refresh and load-more calls search the same text, even
            // if the box is edited afterwards.
            keyword = mEtKeyword.getText().toString();
            getPresenter().getCanSetMemberList(groupId, 1, type, keyword);
            return true;
        }
        return false;
    }

    public static void toGroupMemberPickSearchActivity(Activity activity, String groupId, int pageType) {
        Router.newIntent(activity)
                .to(GroupMemberPickSearchActivity.class)
                .putInt("pageType", pageType)
                .putString("groupId", groupId)
                .launch();
    }

    @Override
    public GroupMemberPickSearchPresenter newPresenter() {
        return new GroupMemberPickSearchPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }


    @OnClick({R.id.ib_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Modes 1, 2 and 4 send every selected id in one call. Mode 3 sends only the
                // chosen user and does nothing when none is chosen. Any other pageType makes the
                // button do nothing.
                switch (pageType) {
                    case 1:
                        getPresenter().addManager(groupId, getSelectIds());
                        break;
                    case 2:
                        getPresenter().addBanUser(groupId, getSelectIds());
                        break;
                    case 3:
                        if (chooseBean != null) {
                            getPresenter().changeLord(groupId, chooseBean.getUserId());
                        }
                        break;
                    case 4:
                        getPresenter().kickUser(groupId, getSelectIds());
                        break;
                }
                break;
        }
    }

    /**
     * Joins the selected user ids with commas and no trailing comma: ids 7, 9 and 12 give
     * "7,9,12", one id gives just that id, and an empty selection gives an empty string.
     */
    private String getSelectIds() {
        StringBuffer idsBuffer = new StringBuffer();
        for (int i = 0; i < selectList.size(); i++) {
            idsBuffer.append(selectList.get(i).getUserId());
            if (i != selectList.size() - 1) {
                idsBuffer.append(",");
            }
        }
        return idsBuffer.toString();
    }


    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1; before the first keyboard search the keyword is still
        // null.
        getPresenter().getCanSetMemberList(groupId, 1, type, keyword);
    }

    @Override
    public void onLoadMore(int page) {
        // The page number comes from the recycler view's own paging, which loadSuccess updates
        // through setPage.
        getPresenter().getCanSetMemberList(groupId, page, type, keyword);

    }

    public void loadError() {
        mXlvSearch.loadError();
    }

    @Override
    public void onMemberSelect(boolean isManager, TribeUserInfoBean bean) {
        // Keeps the last reported bean; the adapter reports null when the chosen row is unchecked.
        chooseBean = bean;
    }

    @Override
    public void onSelectChange(List<TribeUserInfoBean> list) {
        // Stores the reference the adapter passes, without copying it; setSuccess and
        // kickUserSuccess later clear this same object.
        selectList = list;
    }

    public void loadSuccess(int page, GroupMemberListBean bean) {
        // The last page arrives as a string and is parsed with Integer.valueOf, which throws
        // NumberFormatException for non-numeric text. Page 1 replaces the rows and later pages are
        // appended, so each new search starts from a fresh list.
        mXlvSearch.getRecyclerView().setPage(page, Integer.valueOf(bean.getAllMemberList().getLastPage()));
        if (page == 1) {
            adapter.setData(bean.getAllMemberList().getData());
        } else {
            adapter.addData(bean.getAllMemberList().getData());
        }
    }

    public void setSuccess() {
        showTs("设置成功");
        // Removal must come before the clear, since clearing first would leave nothing to remove;
        // clearing the adapter's marks last leaves no row looking selected.
        adapter.removeElements(selectList);
        selectList.clear();
        adapter.clearSelect();
    }

    public void kickUserSuccess() {
        showTs("踢出成功");
        // Same cleanup as setSuccess, so kicked members leave the results and cannot be submitted
        // again.
        adapter.removeElements(selectList);
        selectList.clear();
        adapter.clearSelect();
    }

    public void changeSuccess(DataNullBean simpleStringBean) {
        showTs("更改成功");
        // The change event is posted only when the returned string is "0", but the page closes
        // either way.
        if (simpleStringBean.getSimpleString().equals("0")) {
            BusProvider.getBus().post(new ChangeLordEvent());
        }
        finish();
    }
}
