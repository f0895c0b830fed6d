/*
 * Butter Knife binding for GroupDataActivity. The constructor finds each required view by id and
 * casts it into the activity's fields. Two of them, btn_add and ll_group_member, are both stored
 * fields and click targets: each is looked up once as a View, then cast, kept and given a
 * debouncing listener that forwards to onViewClicked. unbind clears every field and detaches both
 * listeners, so the activity holds no views after it runs.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupDataActivity_ViewBinding<T extends GroupDataActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Both views are kept here because unbind must remove the click listeners that this class
     * installed.
     */
    private View btnAddView;
    private View llGroupMemberView;

    @UiThread
    public GroupDataActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Reused for each view that is both a field and a click target, so the lookup happens only
        // once.
        View view;
        target.mIvGroupPic = Utils.findRequiredViewAsType(source, R.id.iv_group_pic, "field 'mIvGroupPic'", ImageView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
        target.mTvGroupIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_group_introduction, "field 'mTvGroupIntroduction'", TextView.class);
        target.mXrvMemberList = Utils.findRequiredViewAsType(source, R.id.xrv_member_list, "field 'mXrvMemberList'", XRecyclerView.class);
        target.mTvGroupSendType = Utils.findRequiredViewAsType(source, R.id.tv_group_send_type, "field 'mTvGroupSendType'", TextView.class);
        target.mTvGroupPosition = Utils.findRequiredViewAsType(source, R.id.tv_group_position, "field 'mTvGroupPosition'", TextView.class);
        target.mTvGroupCheck = Utils.findRequiredViewAsType(source, R.id.tv_group_check, "field 'mTvGroupCheck'", TextView.class);
        target.mSwNotifyMsg = Utils.findRequiredViewAsType(source, R.id.sw_notify_msg, "field 'mSwNotifyMsg'", Switch.class);
        // The description names both the field and the method so a missing id reports both users
        // at bind time.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        // castView checks that the found view is a Button and fails with the field name if it is
        // not.
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        btnAddView = view;
        // Debouncing drops a repeat tap that lands before its reset runs on the main thread, so a
        // double tap does not trigger two join or leave actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvMoreMember = Utils.findRequiredViewAsType(source, R.id.iv_more_member, "field 'mIvMoreMember'", ImageView.class);
        target.mTvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'mTvApplyCount'", TextView.class);
        target.mLlGroupPosition = Utils.findRequiredViewAsType(source, R.id.ll_group_position, "field 'mLlGroupPosition'", LinearLayout.class);
        target.mRlNotificationSet = Utils.findRequiredViewAsType(source, R.id.rl_settings_notification, "field 'mRlNotificationSet'", RelativeLayout.class);
        // Uses the same single lookup, cast and listener pattern as btn_add, so taps on the member
        // container also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_group_member, "field 'mLlGroupMember' and method 'onViewClicked'");
        target.mLlGroupMember = Utils.castView(view, R.id.ll_group_member, "field 'mLlGroupMember'", LinearLayout.class);
        llGroupMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the clearing below acts on the same activity whatever the
        // base class does with its own reference.
        GroupDataActivity target = (GroupDataActivity) this.target;
        super.unbind();

        target.mIvGroupPic = null;
        target.mTvGroupName = null;
        target.mTvGroupIntroduction = null;
        target.mXrvMemberList = null;
        target.mTvGroupSendType = null;
        target.mTvGroupPosition = null;
        target.mTvGroupCheck = null;
        target.mSwNotifyMsg = null;
        target.mBtnAdd = null;
        target.mIvMoreMember = null;
        target.mTvApplyCount = null;
        target.mLlGroupPosition = null;
        target.mRlNotificationSet = null;
        target.mLlGroupMember = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity after unbinding.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        llGroupMemberView.setOnClickListener(null);
        llGroupMemberView = null;
    }
}
