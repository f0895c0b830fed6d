/*
 * Presenter for TestActivity that adds nothing to BasePresenter.
 */
package com.calvanor;

import com.calvanor.fanrabbit.base.BasePresenter;

public class TestPresenter extends BasePresenter<TestActivity> {
}
