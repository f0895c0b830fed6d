/*
 * Attaches the eight view fields of an invite-list row holder to child views of the row, then
 * detaches them again. The constructor looks up each view in source by resource id and stores it
 * on the holder. Utils.findRequiredViewAsType fails when the id is missing or the view has a
 * different class, and the quoted field description names the field in that error. unbind sets
 * every field back to null and drops the holder reference, so it can succeed only once per
 * binding.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteListAdapter$InviteListHolder_ViewBinding<T extends InviteListAdapter.InviteListHolder> implements Unbinder {
    /**
     * Holder whose fields this binding fills; it stays set until unbind, and null afterwards marks
     * the binding as cleared.
     */
    protected T target;

    @UiThread
    public InviteListAdapter$InviteListHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup must match the declared field type: the avatar must be a CircleImageView,
        // the badge and gender icons ImageViews, the text lines TextViews and the selector a
        // CheckBox.
        target.mIvMemberListPic = Utils.findRequiredViewAsType(source, R.id.iv_member_list_pic, "field 'mIvMemberListPic'", CircleImageView.class);
        target.mIvMemberListPost = Utils.findRequiredViewAsType(source, R.id.iv_member_list_post, "field 'mIvMemberListPost'", ImageView.class);
        target.mTvMemberListName = Utils.findRequiredViewAsType(source, R.id.tv_member_list_name, "field 'mTvMemberListName'", TextView.class);
        target.mTvMemberListLv = Utils.findRequiredViewAsType(source, R.id.tv_member_list_lv, "field 'mTvMemberListLv'", TextView.class);
        target.mTvMemberListJob = Utils.findRequiredViewAsType(source, R.id.tv_member_list_job, "field 'mTvMemberListJob'", TextView.class);
        target.mIvMemberListSex = Utils.findRequiredViewAsType(source, R.id.iv_member_list_sex, "field 'mIvMemberListSex'", ImageView.class);
        target.mTvMemberListDesc = Utils.findRequiredViewAsType(source, R.id.tv_member_list_desc, "field 'mTvMemberListDesc'", TextView.class);
        target.mCbMemberListCheckStatus = Utils.findRequiredViewAsType(source, R.id.cb_member_list_check_status, "field 'mCbMemberListCheckStatus'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvMemberListPic = null;
        target.mIvMemberListPost = null;
        target.mTvMemberListName = null;
        target.mTvMemberListLv = null;
        target.mTvMemberListJob = null;
        target.mIvMemberListSex = null;
        target.mTvMemberListDesc = null;
        target.mCbMemberListCheckStatus = null;

        // Clearing the reference last means every field was nulled before the binding counts as
        // released.
        this.target = null;
    }
}
