/*
 * Starts the promoter query as soon as the screen opens and wires the delete control to a
 * confirmation dialog. Only the dialog's button calls promoterDelete, and onPromoterDeleteSuccess
 * shows a toast and closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.mine.QueryPromoterPresenter;

/**
 * The promoter's income query (the manager hub's "incomequery"): does what its presenter does, the
 * query and cancelling the user's promoter status after a confirmation.
 */
public class QueryPromoterActivity extends BaseActivity<QueryPromoterPresenter> {

    public static void toQueryPromoterActivity(Activity activity) {
        Router.newIntent(activity).to(QueryPromoterActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_promoter;
    }

    @Override
    public QueryPromoterPresenter newPresenter() {
        return new QueryPromoterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_query_promoter));
        getPresenter().promoterQuery();
        findViewById(R.id.tv_promoter_delete).setOnClickListener(v -> {
            // Every tap on the delete control builds a new dialog with the title and the warning
            // text.
            SimpleTitleDialog dialog = new SimpleTitleDialog(context);
            dialog.setTitleText(getString(R.string.text_promoter_delete));
            dialog.setContentText(getString(R.string.text_promoter_delete_tips));
            dialog.addBtnClickListener(view -> {
                // The dialog closes before the request goes out, so it is gone while the delete
                // runs.
                dialog.dismiss();
                getPresenter().promoterDelete();
            });
            dialog.show();
        });
    }

    public void onPromoterDeleteSuccess() {
        showTs(getString(R.string.text_promoter_delete_suc));
        // The screen closes after a successful delete, so it no longer shows the cancelled
        // promoter's query.
        finish();
    }
}
