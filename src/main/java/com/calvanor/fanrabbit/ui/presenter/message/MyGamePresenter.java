/*
 * Presenter for the my-game activity with no behaviour beyond BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.message;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.mine.MyGameActivity;

public class MyGamePresenter extends BasePresenter<MyGameActivity>{
}
