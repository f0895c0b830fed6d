/*
 * Shows the merchant verification notice during goods publishing. It displays the remark text of a
 * serialized CheckLegalizeObj and offers a commit button that starts identity submission for the
 * passed account, then closes this screen. toGoodsPublishLegalizeActivity launches it and supplies
 * both extras under the keys initData reads.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.CheckLegalizeObj;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.GoodsPublishLegalizePresenter;

/**
 * 商品发布过程中需要认证弹出界面
 */

public class GoodsPublishLegalizeActivity extends BaseActivity<GoodsPublishLegalizePresenter> {
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.web_html)
    TextView webHtml;
    /**
     * Overwritten from the intent in initData, so it becomes null if the launcher left out
     * "account".
     */
    private String account = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_publish_legalize;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("商人发布认证");
        CheckLegalizeObj obj = (CheckLegalizeObj) getIntent().getSerializableExtra("check");
        account = getIntent().getStringExtra("account");
        // Without the check object the remark text keeps its layout value.
        if (obj != null) {
            String str = obj.getH5_remark();
            webHtml.setText(str);

        }
        initListener();
    }


    private void initListener() {
        // Commit opens CommitLegalizeInfoActivity with 0, the account and an empty string, then
        // finishes so back does not return here.
        btnCommit.setOnClickListener(view -> {
            //提交按钮.认证流程.先提交身份信息
            CommitLegalizeInfoActivity.toCommitLegalizeInfoActivity(context, 0, account, "");
            finish();
        });
    }

    @Override
    public GoodsPublishLegalizePresenter newPresenter() {
        return new GoodsPublishLegalizePresenter();
    }

    //==============================================================================================

    //activity跳转启动

    public static void toGoodsPublishLegalizeActivity(Activity activity, CheckLegalizeObj obj, String account) {
        Router.newIntent(activity)
                .to(GoodsPublishLegalizeActivity.class)
                .putSerializable("check", obj)
                .putString("account", account)
                .launch();
    }

}
