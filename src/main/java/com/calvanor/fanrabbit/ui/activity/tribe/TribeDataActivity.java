/*
 * Shows a tribe's profile (name, slogan, picture and whether a development course is set) and
 * links to editing it. The tribe ID comes from the "tribeId" extra. Every onResume asks the
 * presenter for fresh info, which arrives in loadDataSuccess. There it is displayed and also kept
 * for the edit action.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeDataPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class TribeDataActivity extends BaseActivity<TribeDataPresenter> {

    @BindView(R.id.tv_tribe_name)
    TextView mTvTribeName;
    @BindView(R.id.tv_tribe_slogan)
    TextView mTvTribeSlogan;
    @BindView(R.id.iv_tribe_pic)
    ImageView mIvTribePic;
    @BindView(R.id.tv_tribe_course)
    TextView mTvTribeCourse;


    String tribeId;
    /**
     * Null until the first successful load; the edit action checks it before using it.
     */
    CreateTribeCheckBean.TribeInfoBean tribeInfoBean;


    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitleBar(getString(R.string.text_tribe_data));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the info is reloaded on every resume, the screen shows current data after
        // returning from the edit or development screens.
        getPresenter().getTribeInfo(tribeId);
    }

    @Override
    public TribeDataPresenter newPresenter() {
        return new TribeDataPresenter();
    }


    public static void toTribeDataActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(TribeDataActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }


    /**
     * 跳转至群资料编辑或群发展
     */
    @OnClick({R.id.rl_tribe_info, R.id.ll_tribe_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tribe_info:
                // Taps made before the info has loaded are ignored, since the edit screen is
                // handed a wrapper built from that info.
                if (tribeInfoBean != null) {
                    // The wrapper carries the loaded info and its image domain for the edit
                    // screen.
                    CreateTribeCheckBean createTribeCheckBean = new CreateTribeCheckBean();
                    createTribeCheckBean.setImageDomain(tribeInfoBean.getDomain());
                    createTribeCheckBean.setTribeInfo(tribeInfoBean);
                    CreateTribeActivity.toCreateTribeActivity(this, false, createTribeCheckBean);
                }
                break;
            case R.id.ll_tribe_course:
                TribeDevelopmentActivity.toTribeDevelopmentActivity(this, tribeId);
                break;
        }
    }


    public void loadDataSuccess(CreateTribeCheckBean.TribeInfoBean infoBean) {
        this.tribeInfoBean = infoBean;
        mTvTribeName.setText(infoBean.getName());
        mTvTribeSlogan.setText(infoBean.getSlogn());
        GlideUtil.loadTribePic(context, infoBean.getAvatar(), mIvTribePic);
        // Only the string "1" counts as set and any other value shows the unset label; a null
        // value throws here.
        mTvTribeCourse.setText(infoBean.getHasTribeCourse().equals("1") ? "已设置" : "未设置");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_info;
    }
}
