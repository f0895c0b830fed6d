package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.fragment.mine.MyGiftsFragment;
import com.calvanor.fanrabbit.ui.presenter.mine.MyGiftPackagePresenter;

/**
 * The user's gift packages: one MyGiftsFragment over all of them; a row opens the gift's detail.
 */
public class MyGiftPackageActivity extends BaseActivity<MyGiftPackagePresenter> {

    public static void toMyGiftPackageActivity(Activity activity) {
        Router.newIntent(activity).to(MyGiftPackageActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_my_gifts));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_my_gifts_container, MyGiftsFragment.newInstance(""))
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift_package;
    }

    @Override
    public MyGiftPackagePresenter newPresenter() {
        return new MyGiftPackagePresenter();
    }
}
