/*
 * Shows a paged list of one tribe's legions. initData takes the tribe id from the launching
 * intent, sets up the list and requests page 1 through the presenter. The presenter hands each
 * result back to getArmyListSuc, which records the page position and either replaces or extends
 * the adapter's data. Pull-to-refresh asks for page 1 again, and load-more asks for whatever page
 * number the list supplies. Tapping a row opens either the legion's group chat or its data page.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribeArmyListBean;
import com.calvanor.fanrabbit.ui.activity.chat.ChatGroupActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupDataActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeLegionAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeLegionPresenter;

public class TribeLegionActivity extends BaseActivity<TribeLegionPresenter> {


    @BindView(R.id.xlv_tribe_legion_list)
    XRecyclerContentLayout mXlvTribeLegionList;
    private TribeLegionAdapter mTribeLegionAdapter;
    /**
     * Read from the "tribeId" extra that toTribeLegionActivity writes. If the activity was started
     * without that extra, this is null and null is what goes to the presenter.
     */
    String tribeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_tribe_legion));
        tribeId = getIntent().getStringExtra("tribeId");
        // The list is set up before the first request, so the adapter and the refresh listener
        // exist by the time getArmyListSuc is called.
        initLegionList();
        loadLegionList();
    }

    private void loadLegionList() {
        getPresenter().getTribeArmyList(tribeId, 1);
        // The loading state stays up until the list receives data from getArmyListSuc.
        mXlvTribeLegionList.showLoading();
    }
    private void initLegionList() {
        mTribeLegionAdapter = new TribeLegionAdapter(context);
        mXlvTribeLegionList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvTribeLegionList.getRecyclerView().setAdapter(mTribeLegionAdapter);
        mXlvTribeLegionList.getRecyclerView().useDefLoadMoreView();
        mTribeLegionAdapter.setRecItemClick(new RecyclerItemCallback<TribeArmyListBean.ArmyListBean.DataBean, TribeLegionAdapter.TribeLegionHolder>() {
            @Override
            public void onItemClick(int position, TribeArmyListBean.ArmyListBean.DataBean model, int tag, TribeLegionAdapter.TribeLegionHolder holder) {
                // When isJoin is "1", the tap opens the tapped legion's group chat by its army id.
                // Any other value opens the tapped legion's data page by its army id.
                if(model.getIsJoin().equals("1")){
                    ChatGroupActivity.toChatGroupActivity(context,model.getArmyId());
                }else {
                    GroupDataActivity.toGroupDataActivity(context,model.getArmyId());
                }
            }
        });
        // Both callbacks go through the same presenter call as the initial load, so every fetch
        // ends in getArmyListSuc.
        mXlvTribeLegionList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getPresenter().getTribeArmyList(tribeId, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getTribeArmyList(tribeId, page);
            }
        });
    }

    @Override
    public TribeLegionPresenter newPresenter() {
        return new TribeLegionPresenter();
    }

    /**
     * Puts the id under the same "tribeId" key that initData reads.
     */
    public static void toTribeLegionActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(TribeLegionActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }

    public void getArmyListSuc(TribeArmyListBean bean, int page) {
        // The last page arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException before the data is applied. For example, page 2 with lastPage "3"
        // tells the list that one more page remains.
        mXlvTribeLegionList.getRecyclerView().setPage(page,Integer.valueOf(bean.getArmyList().getLastPage()));
        // Page 1 replaces the contents, so a refresh after pages 1 to 3 were loaded shows only the
        // fresh first page. Any later page is appended.
        if (page == 1) {
            mTribeLegionAdapter.setData(bean.getArmyList().getData());
        } else {
            mTribeLegionAdapter.addData(bean.getArmyList().getData());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_legion;
    }
}
