/*
 * Shows the development entries of one tribe in a pull-to-refresh list and opens the editor to add
 * or change an entry. The tribe id arrives as the "tribeId" intent extra written by
 * toTribeDevelopmentActivity; initData stores it and sets up the list. Each onResume asks the
 * presenter for the entries, and loadCourseListSuccess puts the returned list into the adapter.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GlobalCourseListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeDevelopmentAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeDevelopmentPresenter;

import java.util.List;

public class TribeDevelopmentActivity extends BaseActivity<TribeDevelopmentPresenter>
        implements XRecyclerView.OnRefreshAndLoadMoreListener{

    @BindView(R.id.xlv_development)
    XRecyclerContentLayout mXlvDevelopment;
    /**
     * This is null if the activity was started without the extra; it is passed on unchecked to the
     * presenter and the editor.
     */
    String tribeId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_development;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBar(getString(R.string.text_tribe_development_course));
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mXlvDevelopment.refreshState(true);
        onRefresh();
    }

    private void initList(){
        mXlvDevelopment.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // This must be assigned before the first resume starts a load, so that
        // loadCourseListSuccess finds a non-null adapter.
        tribeDevelopmentAdapter = new TribeDevelopmentAdapter(context,true);
        mXlvDevelopment.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvDevelopment.getRecyclerView().setAdapter(tribeDevelopmentAdapter);
        tribeDevelopmentAdapter.setRecItemClick(new RecyclerItemCallback<GlobalCourseListBean, TribeDevelopmentAdapter.TribeDevelopmentHolder>() {
            @Override
            public void onItemClick(int position, GlobalCourseListBean model, int tag, TribeDevelopmentAdapter.TribeDevelopmentHolder holder) {
                // Tapping an entry opens the editor with that entry's bean and true; the add
                // button below passes null and false instead.
                EditDevelopmentActivity.toEditDevelopmentActivity(TribeDevelopmentActivity.this,tribeId,model,true);
            }
        });
    }

    /**
     * Uses the same "tribeId" key that initData reads back.
     */
    public static void toTribeDevelopmentActivity(Activity context,String tribeId){
        Router.newIntent(context).to(TribeDevelopmentActivity.class).putString("tribeId",tribeId).launch();
    }

    TribeDevelopmentAdapter tribeDevelopmentAdapter;
    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void onRefresh() {
        getPresenter().getDevelopment(tribeId);
    }


    @Override
    public TribeDevelopmentPresenter newPresenter() {
        return new TribeDevelopmentPresenter();
    }

    @OnClick(R.id.btn_added)
    public void onViewClicked() {
        EditDevelopmentActivity.toEditDevelopmentActivity(this,tribeId,null,false);
    }

    /**
     * Hands the whole fetched list to the adapter's setData.
     */
    public void loadCourseListSuccess(List<GlobalCourseListBean> list){
        tribeDevelopmentAdapter.setData(list);
    }
}
