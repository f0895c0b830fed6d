/*
 * Lets the user search a tribe's members by keyword, page through the matches, check up to five
 * and submit them for one position. A search starts only from the keyboard's search action, which
 * stores the keyword in mKeyWord. Refresh and load-more reuse that keyword, so every page belongs
 * to the same search. The presenter answers through getSearchResultSuc and getSearchResultErr,
 * which fill, extend or clear the adapter, and through addManagerSuc, which closes the screen. A
 * hint view shows whenever the input is empty.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.calvanor.fanrabbit.domain.impl.CommonMemberListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.position.TribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.position.TribeAppointmentSearchPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TribeAppointmentSearchActivity extends BaseActivity<TribeAppointmentSearchPresenter> {
    @BindView(R.id.ib_search_back)
    ImageButton mIbSearchBack;
    @BindView(R.id.et_search_keyword)
    EditText mEtSearchKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.xlv_search_list)
    XRecyclerContentLayout mXlvSearchList;
    @BindView(R.id.tv_search_submit)
    TextView mTvSearchSubmit;

    private String mTribeId;
    private String mPositionId;
    /**
     * Null until the first search, so a refresh pulled before then sends a null keyword.
     */
    private String mKeyWord = null;
    private TribeMemberListAdapter mTribeMemberListAdapter;

    @Override
    public TribeAppointmentSearchPresenter newPresenter() {
        return new TribeAppointmentSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_appointment_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeId = getIntent().getStringExtra("tribeID");
        mPositionId = getIntent().getStringExtra("positionID");
        String position = getIntent().getStringExtra("position");

        //1、初始化数据
        //绑定提示语显影
        bindHintInputHideShow();
        //绑定输入框点击回车搜索
        bindInputListener();

        //2、逻辑处理
        initSearchList();
    }

    /**
     * 绑定输入框点击回车搜索
     */
    private void bindInputListener() {
        //监听点击输入法的搜索键
        mEtSearchKeyword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the search action is handled and consumed; other actions return false and keep
            // their default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //1、请求
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) mEtSearchKeyword.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Stored so refresh and load-more repeat this search instead of whatever is typed
                // later.
                mKeyWord = mEtSearchKeyword.getText().toString();

                // A new keyword always starts again at page 1.
                getPresenter().getCommonMemberList(mTribeId, mKeyWord, 1);

                //2、显示正在加载
                mXlvSearchList.showLoading();
                return true;
            }
            return false;
        });
    }

    /**
     * 绑定提示语显影
     */
    private void bindHintInputHideShow() {
        // RxBinding emits the current text on subscribe as well as after each change, so the hint
        // is correct from the start: visible while the input is empty, gone otherwise.
        // bindToLifecycle ends the subscription when the screen's lifecycle ends.
        RxTextView.afterTextChangeEvents(mEtSearchKeyword)
                .compose(bindToLifecycle())
                .subscribe(textViewAfterTextChangeEvent -> mTvSearchHint.setVisibility(TextUtils.isEmpty(mEtSearchKeyword.getText().toString())? View.VISIBLE : View.GONE));
    }

    /**
     * Builds the adapter and list and sets up refresh, paging and clicks; it sends no request, so
     * the list stays empty until the first search.
     */
    private void initSearchList() {
        //初始化适配器
        mTribeMemberListAdapter = new TribeMemberListAdapter(context);
        //初始化列表布局管理器
        mXlvSearchList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        //设置默认配置
        setDefConfRecyclerView(mXlvSearchList);
        //设置加载默认配置
        mXlvSearchList.getRecyclerView().useDefLoadMoreView();
        //将adapter设置给对应的列表
        mXlvSearchList.getRecyclerView().setAdapter(mTribeMemberListAdapter);

        //刷新以及加载更多监听
        mXlvSearchList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // Refresh goes back to page 1 and load-more asks for the page the list passes in, both
            // with the stored keyword.
            @Override
            public void onRefresh() {
                getPresenter().getCommonMemberList(mTribeId, mKeyWord, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getCommonMemberList(mTribeId, mKeyWord, page);
            }
        });

        //列表点击事件
        mTribeMemberListAdapter.setRecItemClick(new RecyclerItemCallback<TribeUserInfoBean, TribeMemberListAdapter.TribeMemberListHolder>() {
            @Override
            public void onItemClick(int position, TribeUserInfoBean model, int tag, TribeMemberListAdapter.TribeMemberListHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // No tag check here: every click takes the selection path, so this screen never
                // opens a member's info page. A row flagged "1" skips the count.
                if (model.getCheckFlag().equals("1")) {
                    mTribeMemberListAdapter.updateItem(position);
                } else {
                    //只能任命5个
                    limitMaxSelectNum(position);
                }
            }

        });
    }

    public static void toTribeAppointmentSearchActivity(Activity act, String tribeID, String positionId, String position) {
        Router.newIntent(act).to(TribeAppointmentSearchActivity.class)
                .putString("tribeID", tribeID).putString("positionID", positionId).putString("position", position)
                .launch();
    }

    /**
     * 限制最多只能添加5个
     *
     * @param position
     */
    private void limitMaxSelectNum(final int position) {
        // Counts checked rows only among the results loaded into this screen's own adapter, so
        // checks made on the appointment screen do not count. With 4 checked the click reaches
        // updateItem; with 5 the limit toast shows instead. Counting runs on an io thread and the
        // result is handled on the main thread.
        Flowable.fromIterable(mTribeMemberListAdapter.getDataSource())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .filter(tribeUserInfoBean -> tribeUserInfoBean.getCheckFlag().equals("1"))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list.size() < 5) {
                        mTribeMemberListAdapter.updateItem(position);
                    } else {
                        showTs("最多只能一次选择5位成员");
                    }
                });
    }

    /**
     * Finishes only this search screen; the appointment screen that launched it stays on the back
     * stack.
     */
    public void addManagerSuc() {
        showTs("添加任命成功");
        finish();
    }


    @OnClick({R.id.ib_search_back, R.id.tv_search_submit})
    public void onViewClicked(View view) {
        // Back just finishes. Submit sends every row of this adapter, checked or not, with the
        // tribe and position ids.
        switch (view.getId()) {
            case R.id.ib_search_back:
                finish();
                break;
            case R.id.tv_search_submit:
                getPresenter().postAddManager(mTribeId,mPositionId,mTribeMemberListAdapter.getDataSource());
                break;
        }
    }

    /**
     * 获取搜索结果（返回搜索的结果）成功
     *
     * @param commonMemberList
     */
    public void getSearchResultSuc(int pageNum,CommonMemberListBean commonMemberList) {
        // A null member list on the first page clears the results of an earlier keyword, so the
        // empty view shows and they are not submitted. On a later page it leaves the adapter unchanged.
        CommonMemberListBean.MemberListBean memberList = commonMemberList.getMemberList();
        if (memberList != null) {
            // lastPage is parsed from a string and passed to setPage with the current page. Page 1
            // replaces the data, and later pages are appended.
            mXlvSearchList.getRecyclerView().setPage(pageNum, Integer.valueOf(commonMemberList.getMemberList().getLastPage()));
            if (pageNum > 1) {
                mTribeMemberListAdapter.addData(memberList.getData());
            } else {
                mTribeMemberListAdapter.setData(memberList.getData());
            }
        } else if (pageNum == 1) {
            mTribeMemberListAdapter.clearData();
        }
        // Shows the empty view whenever the adapter ends with no rows, whether the result was
        // empty or the list was cleared.
        if (mTribeMemberListAdapter.getItemCount() == 0) {
            mXlvSearchList.showEmpty();
        }
    }

    /**
     * 获取搜索结果（返回搜索的结果）失败
     *
     * @param pageNum
     */
    public void getSearchResultErr(int pageNum) {
        // A failed first page keeps any earlier results, shown again in place of the loading view,
        // and shows the empty view only when nothing is loaded. A failed later page calls
        // notifyContent so the list leaves its loading state and keeps what it already shows.
        if (pageNum == 1) {
            if (mTribeMemberListAdapter.getItemCount() == 0) {
                mXlvSearchList.showEmpty();
            } else {
                mXlvSearchList.notifyContent();
            }
        } else {
            mXlvSearchList.notifyContent();
        }
    }
}
