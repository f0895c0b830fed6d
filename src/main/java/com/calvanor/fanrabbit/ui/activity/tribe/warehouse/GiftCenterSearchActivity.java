/*
 * Shows a gift search screen for one tribe. initData hides the confirm button, sets the hint,
 * reads the tribe ID and sets up an empty result list using GiftsCenterListAdapter. A
 * lifecycle-bound text watcher shows the hint only while the keyword field is empty, and the back
 * button finishes the activity. The refresh and load-more callbacks take no action, so nothing in
 * this class fills the list.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.warehouse.GiftsCenterListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.warehouse.GiftCenterSearchPresenter;

/**
 * Description: 搜索 礼包 界面 <br>
 */
public class GiftCenterSearchActivity extends BaseActivity<GiftCenterSearchPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener {


    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.tv_search_hint)
    TextView mTvSearchHint;
    @BindView(R.id.xlv_search)
    XRecyclerContentLayout mXlvSearch;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    String tribeId;

    @Override
    public void initData(Bundle bundle) {
        // The layout carries a confirm button this screen does not use, so it is hidden, and the
        // hint text is set in code.
        mBtnConfirm.setVisibility(View.GONE);
        mTvSearchHint.setText("请输入礼包名称");
        tribeId = getIntent().getStringExtra("tribeId");
        RxTextView.afterTextChangeEvents(mEtKeyword)
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(textViewAfterTextChangeEvent -> {
                    String elem = mEtKeyword.getText().toString();
                    // The raw text is checked untrimmed, so typing only spaces still hides the
                    // hint.
                    boolean empty = TextUtils.isEmpty(elem);
                    mTvSearchHint.setVisibility(empty ? View.VISIBLE : View.GONE);
                });
        initList();
    }


    GiftsCenterListAdapter giftsCenterListAdapter;
    private void initList() {
        mXlvSearch.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // The activity itself is the refresh and load-more listener, and both of its handlers are
        // empty.
        mXlvSearch.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        giftsCenterListAdapter = new GiftsCenterListAdapter(context);
        mXlvSearch.getRecyclerView().setAdapter(giftsCenterListAdapter);
    }

    public static void toGiftCenterSearchActivity(Activity activity,String tribeId){
        Router.newIntent(activity).to(GiftCenterSearchActivity.class).putString("tribeId",tribeId).launch();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public GiftCenterSearchPresenter newPresenter() {
        return new GiftCenterSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_simple_search;
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(int page) {

    }
}
