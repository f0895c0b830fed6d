/*
 * Offers a menu with two entries for querying a tribe's member data, and each entry opens the
 * detail screen for the same tribe. The tribe id arrives as the "tribeId" intent extra set by
 * toDataQueryActivity and is kept in mTribeId during initData. onViewClicked then passes it on
 * with a type code: "1" for the new-members entry and "2" for the active-members entry.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.dataquery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.tribe.dataquery.DataQueryPresenter;

public class DataQueryActivity extends BaseActivity<DataQueryPresenter> {

    @BindView(R.id.tv_query_new_add)
    TextView mTvQueryNewAdd;
    @BindView(R.id.tv_query_active)
    TextView mTvQueryActive;

    private String mTribeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // This must be read before any click, because onViewClicked forwards it as is. A launch
        // without the extra leaves it null, and null is then passed on.
        mTribeId = getIntent().getStringExtra("tribeId");

        setTitleBar(getString(R.string.text_data_query));
    }

    @Override
    public DataQueryPresenter newPresenter() {
        return new DataQueryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_data_query;
    }

    public static void toDataQueryActivity(Activity act, String tribeId) {
        Router.newIntent(act).to(DataQueryActivity.class).putString("tribeId",
                tribeId).launch();
    }

    /**
     * DataQueryDetailActivity uses this type string to choose its title and its presenter query,
     * and any value other than "1" gets the active-members query there.
     */
    @OnClick({R.id.tv_query_new_add, R.id.tv_query_active})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_query_new_add:
                DataQueryDetailActivity.toDataQueryDetailActivity(context, mTribeId, "1");
                break;
            case R.id.tv_query_active:
                DataQueryDetailActivity.toDataQueryDetailActivity(context, mTribeId, "2");
                break;
        }
    }
}
