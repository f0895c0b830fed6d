/*
 * Adds a new tribe position or edits an existing one, chosen by whether a positionId was passed
 * in. initData picks the mode, sets up the permission list and asks the presenter for the position
 * info. The presenter's getPositionListSuc fills both the permission rows and the name input. The
 * user can type a name or pick one from a recommendation dialog, and can tap rows to change their
 * state in the adapter. Submitting sends the name and the adapter's current rows to the presenter,
 * which calls addPositionSuc to close the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.RecommendPositionBean;
import com.calvanor.fanrabbit.domain.impl.TribePositionInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.position.TribePositionAddAdapter;
import com.calvanor.fanrabbit.ui.dialog.RecommendJobDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.position.TribePositionAddPresenter;

import java.util.List;

public class TribePositionAddActivity extends BaseActivity<TribePositionAddPresenter> {

    private String mTribeId;
    private TribePositionAddAdapter mTribePositionAddAdapter;
    private String mPositionId;

    @BindView(R.id.et_add_input)
    EditText mEtAddInput;
    @BindView(R.id.tv_add_input_num)
    TextView mTvAddInputNum;
    @BindView(R.id.tv_add_input_recommend)
    TextView mTvAddInputRecommend;
    @BindView(R.id.rlv_add_list)
    XRecyclerContentLayout mRlvAddList;
    @BindView(R.id.tv_add_submit)
    TextView mTvAddSubmit;

    @Override
    public void initData(Bundle savedInstanceState) {
        // This key is "tribeID" with a capital D, unlike the other activity. It matches what
        // toTribePositionAddActivity writes, so the two must change together.
        mTribeId = getIntent().getStringExtra("tribeID");
        mPositionId = getIntent().getStringExtra("positionId");
        // A null or empty positionId means add mode. Any other value means edit mode, which only
        // changes the title and the submit label.
        if (TextUtils.isEmpty(mPositionId)) {
            setTitleBar(getString(R.string.text_add_position));
            mTvAddSubmit.setText(getString(R.string.text_add_position));
        } else {
            setTitleBar(getString(R.string.text_position_edit));
            mTvAddSubmit.setText(getString(R.string.text_submit_position_modify));
        }
        initPositionList();
        // The fetch runs in both modes, and in add mode it passes the empty or null positionId
        // through unchanged.
        loadPositionList();
        initInputWatch();
        // The loading view stays on until the content layout is switched to another state.
        mRlvAddList.showLoading();
    }

    private void initInputWatch() {
        mEtAddInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is built from the EditText's current text, so "abc" shows "3/5" and
                // empty text shows "0/5".
                String s1 = mEtAddInput.getText().toString();
                if (TextUtils.isEmpty(s1)) {
                    mTvAddInputNum.setText(String.format("%s/5", "0"));
                } else {
                    mTvAddInputNum.setText(String.format("%s/5", String.valueOf(s1.length())));
                }
            }
        });
    }

    private void loadPositionList() {
        // Called both from initData and from pull-to-refresh, so a refresh reloads the rows and
        // resets the name input from the server.
        getPresenter().getPositionInfoList(mTribeId, mPositionId);
    }

    private void initPositionList() {
        mTribePositionAddAdapter = new TribePositionAddAdapter(context);
        setDefConfRecyclerView(mRlvAddList);
        mRlvAddList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mRlvAddList.getRecyclerView().setAdapter(mTribePositionAddAdapter);
        mRlvAddList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadPositionList();
            }

            @Override
            public void onLoadMore(int currPage) {

            }
        });
        mTribePositionAddAdapter.setRecItemClick(new RecyclerItemCallback<TribePositionInfoBean.PositionInfoBean.AuthorityBean, TribePositionAddAdapter.TribePositionAddHolder>() {
            @Override
            public void onItemClick(int position, TribePositionInfoBean.PositionInfoBean.AuthorityBean model, int tag, TribePositionAddAdapter.TribePositionAddHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Only the row index is passed. The adapter keeps the resulting state, and submit
                // later reads it back through getDataSource.
                mTribePositionAddAdapter.updateItem(position);
            }
        });
    }

    @Override
    public TribePositionAddPresenter newPresenter() {
        return new TribePositionAddPresenter();
    }

    public static void toTribePositionAddActivity(Activity activity, String tribeId, String positionId) {
        Router.newIntent(activity)
                .to(TribePositionAddActivity.class)
                .putString("tribeID", tribeId)
                .putString("positionId", positionId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_position_add;
    }

    @OnClick({R.id.tv_add_input_recommend, R.id.tv_add_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_input_recommend:
                getPresenter().getRecommendPositionList(mTribeId);
                break;
            case R.id.tv_add_submit:
                // Add and edit use the same call. In add mode mPositionId is empty or null, and
                // the name is sent exactly as typed.
                getPresenter().postModifyPosition(mPositionId, mTribeId, mEtAddInput.getText().toString(), mTribePositionAddAdapter.getDataSource());
                break;
        }
    }

    public void showRecommendJon(List<String> recommendPosition) {
        RecommendJobDialog recommendJobDialog = RecommendJobDialog.showDialog(this);
        recommendJobDialog.setMenuList(recommendPosition);
        // Picking a recommendation replaces the typed text, and the text watcher then updates the
        // character counter.
        recommendJobDialog.setOnRecommendItemClickListener((position, menu) -> mEtAddInput.setText(menu.getMenuMsg()));
    }

    public void getRecommendSuc(RecommendPositionBean recommendPositionBean) {
        if (recommendPositionBean != null) {
            // A null response shows no dialog and no message.
            showRecommendJon(recommendPositionBean.getRecommendPosition());
        }
    }

    public void getPositionListSuc(TribePositionInfoBean tribePositionInfoBean) {
        if (tribePositionInfoBean != null) {
            List<TribePositionInfoBean.PositionInfoBean.AuthorityBean> authority = tribePositionInfoBean
                    .getPositionInfo().getAuthority();
            mTribePositionAddAdapter.setData(authority);
            // Setting the text fires the watcher, so the counter matches the loaded position name.
            mEtAddInput.setText(tribePositionInfoBean.getPositionInfo().getPosition());
        }
    }

    /**
     * After finish(), TribePositionActivity resumes and reloads its list in onResume, so the new
     * or changed position appears there.
     */
    public void addPositionSuc() {
        showTs(getString(R.string.text_add_position_suc));
        finish();
    }
}
