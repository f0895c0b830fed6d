/*
 * Lets the user send a join request to a group that requires approval. The screen must be opened
 * through toApplyJoinGroupActivity, which puts the group as a serialized extra under
 * "groupDataBean"; initData reads that extra back and shows the group's icon and title. Tapping
 * the title bar's right action passes the group's army id and the typed message to the presenter.
 * applySuccess shows a toast and closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GroupDataBean;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.ApplyJoinGroupPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class ApplyJoinGroupActivity extends BaseActivity<ApplyJoinGroupPresenter> {


    @BindView(R.id.iv_member_pic)
    ImageView mIvMemberPic;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.et_apply_info)
    EditText mEtApplyInfo;
    /**
     * Set once in initData from the intent extra and read again when the request is sent.
     */
    GroupDataBean groupDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_join_group;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If this extra is absent, the cast yields null and the next two lines fail, so only the
        // static launcher should start this screen.
        groupDataBean = (GroupDataBean) getIntent().getSerializableExtra("groupDataBean");
        GlideUtil.loadTribePic(context, groupDataBean.getIcon(), mIvMemberPic);
        mTvMemberName.setText(groupDataBean.getArmyTitle());
    }

    public static void toApplyJoinGroupActivity(Activity activity, GroupDataBean groupDataBean) {
        Router.newIntent(activity).to(ApplyJoinGroupActivity.class).putSerializable("groupDataBean", groupDataBean).launch();
    }

    @Override
    public ApplyJoinGroupPresenter newPresenter() {
        return new ApplyJoinGroupPresenter();
    }

    @OnClick(R.id.ll_title_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_right:
                // TextUtils.isEmpty only rejects zero-length text, so a message of spaces passes
                // and is sent unchanged.
                if (TextUtils.isEmpty(mEtApplyInfo.getText().toString())) {
                    showTs("请输入申请信息");
                } else {
                    getPresenter().sendApplyInfo(groupDataBean.getArmyId(), mEtApplyInfo.getText().toString());
                }
                break;
        }
    }

    public void applySuccess() {
        showTs("申请成功，等待管理员审核");
        finish();
    }
}
