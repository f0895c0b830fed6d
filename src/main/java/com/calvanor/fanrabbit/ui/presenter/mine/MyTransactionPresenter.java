/*
 * Presenter bound to MyTransactionActivity that adds nothing beyond BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.mine.MyTransactionActivity;

public class MyTransactionPresenter extends BasePresenter<MyTransactionActivity> {
}
