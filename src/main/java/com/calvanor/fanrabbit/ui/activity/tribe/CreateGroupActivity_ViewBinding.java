/*
 * Connects CreateGroupActivity's fields to views in its layout and wires three clickable views to
 * its single onViewClicked method. The constructor assigns each field from the source view; for
 * the game-type row, the invite row and the submit button it also keeps the view in a private
 * field and installs a debouncing click listener. unbind clears the activity's fields, then uses
 * the kept views to detach those listeners, which hold a reference to the activity.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept apart from the activity's fields so unbind can still reach these views after it has set
     * those fields to null.
     */
    private View rlCreateGameTypeView;
    private View rlCreateInviteView;
    private View tvCreateSubmitView;

    @UiThread
    public CreateGroupActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.etCreateGroupName = Utils.findRequiredViewAsType(source, R.id.et_create_group_name, "field 'etCreateGroupName'", EditText.class);
        target.tvCreateGroupConstraint = Utils.findRequiredViewAsType(source, R.id.tv_create_group_constraint, "field 'tvCreateGroupConstraint'", TextView.class);
        target.tvCreateGameType = Utils.findRequiredViewAsType(source, R.id.tv_create_game_type, "field 'tvCreateGameType'", TextView.class);
        // Clickable views are found untyped first, since the listener only needs a plain View,
        // then cast for the typed field; the description names both field and method for the error
        // thrown if the id is missing.
        View rlCreateGameType = Utils.findRequiredView(source, R.id.rl_create_game_type, "field 'rlCreateGameType' and method 'onViewClicked'");
        target.rlCreateGameType = Utils.castView(rlCreateGameType, R.id.rl_create_game_type, "field 'rlCreateGameType'", RelativeLayout.class);
        rlCreateGameTypeView = rlCreateGameType;
        // All three listeners forward to onViewClicked with the clicked view, so that method must
        // tell them apart by the view's id. DebouncingOnClickListener ignores a click that arrives
        // before the re-enable step, posted after the previous click, has run on the main thread.
        rlCreateGameType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAddCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_add_check_tips, "field 'tvAddCheckTips'", TextView.class);
        target.tvAddCheckTipsDesc = Utils.findRequiredViewAsType(source, R.id.tv_add_check_tips_desc, "field 'tvAddCheckTipsDesc'", TextView.class);
        target.swCreateVerificationNotification = Utils.findRequiredViewAsType(source, R.id.sw_create_verification_notification, "field 'swCreateVerificationNotification'", Switch.class);
        target.tvAddChairmanTips = Utils.findRequiredViewAsType(source, R.id.tv_add_chairman_tips, "field 'tvAddChairmanTips'", TextView.class);
        target.tvAddChairmanTipsDesc = Utils.findRequiredViewAsType(source, R.id.tv_add_chairman_tips_desc, "field 'tvAddChairmanTipsDesc'", TextView.class);
        target.swCreateChairmanNotification = Utils.findRequiredViewAsType(source, R.id.sw_create_chairman_notification, "field 'swCreateChairmanNotification'", Switch.class);
        View rlCreateInvite = Utils.findRequiredView(source, R.id.rl_create_invite, "field 'rlCreateInvite' and method 'onViewClicked'");
        target.rlCreateInvite = Utils.castView(rlCreateInvite, R.id.rl_create_invite, "field 'rlCreateInvite'", RelativeLayout.class);
        rlCreateInviteView = rlCreateInvite;
        rlCreateInvite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View tvCreateSubmit = Utils.findRequiredView(source, R.id.tv_create_submit, "field 'tvCreateSubmit' and method 'onViewClicked'");
        target.tvCreateSubmit = Utils.castView(tvCreateSubmit, R.id.tv_create_submit, "field 'tvCreateSubmit'", TextView.class);
        tvCreateSubmitView = tvCreateSubmit;
        tvCreateSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // mRlvCreateList is only bound here and gets no listener.
        target.mRlvCreateList = Utils.findRequiredViewAsType(source, R.id.rlv_create_list, "field 'mRlvCreateList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.etCreateGroupName = null;
        target.tvCreateGroupConstraint = null;
        target.tvCreateGameType = null;
        target.rlCreateGameType = null;
        target.tvAddCheckTips = null;
        target.tvAddCheckTipsDesc = null;
        target.swCreateVerificationNotification = null;
        target.tvAddChairmanTips = null;
        target.tvAddChairmanTipsDesc = null;
        target.swCreateChairmanNotification = null;
        target.rlCreateInvite = null;
        target.tvCreateSubmit = null;
        target.mRlvCreateList = null;

        // Removing the listeners drops their reference to target, so the views no longer keep the
        // unbound activity reachable.
        rlCreateGameTypeView.setOnClickListener(null);
        rlCreateGameTypeView = null;
        rlCreateInviteView.setOnClickListener(null);
        rlCreateInviteView = null;
        tvCreateSubmitView.setOnClickListener(null);
        tvCreateSubmitView = null;
    }
}
