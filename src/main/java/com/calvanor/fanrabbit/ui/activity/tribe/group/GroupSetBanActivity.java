/*
 * Shows a group's muted users and lets an admin unmute them, switch the group's speaking mode, or
 * open the member picker to mute more. The list reuses the manager-settings layout. An inflated
 * header holds the group's info and the mode switch, and a footer holds the add button and an
 * empty-list note. Each onResume asks the presenter for the current list, which arrives in
 * setBanUserListData. Tapping a row asks the presenter to unmute that user, and removeBanSuccess
 * then drops the row.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GroupSetMemberBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.group.SetManagerListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupSetBanPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

/**
 * 设置群禁言页面
 */
public class GroupSetBanActivity extends BaseActivity<GroupSetBanPresenter> {

    @BindView(R.id.xlv_group_manager)
    XRecyclerView mXlvGroupManager;

    String groupId;
    SetManagerListAdapter listAdapter;
    Switch mSwChairmanMode;
    ImageView mIvGroupPic;
    TextView mTvGroupName;
    TextView mTvGroupLord;
    TextView mTvMemberCount;
    Button mBtnAddManager;
    TextView mTvManagerCount;
    View headerView, footerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        setTitleBar("设置群禁言");
        initList();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means users muted on the picker page appear when the user
        // comes back here.
        getPresenter().getBanUserList(groupId);
        super.onResume();
    }

    private void initList() {
        // Header and footer must be inflated before they are attached to the list, and the footer
        // before setBanUserListData writes into mTvManagerCount.
        initHeadView();
        initFootView();
        mXlvGroupManager.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SetManagerListAdapter(context, true);
        mXlvGroupManager.setAdapter(listAdapter);
        mXlvGroupManager.addHeaderView(headerView);
        mXlvGroupManager.addFooterView(footerView);
        // The row is not removed here; it leaves only when the presenter reports success through
        // removeBanSuccess.
        listAdapter.setRecItemClick(new RecyclerItemCallback<GroupSetMemberBean.ManagerListBean, SetManagerListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GroupSetMemberBean.ManagerListBean model, int tag, SetManagerListAdapter.ViewHolder holder) {
                //移除禁言用户
                getPresenter().removeBan(groupId, model);
            }
        });
    }

    private void initFootView() {
        footerView = View.inflate(context, R.layout.footer_group_set_manager, null);
        // The no-manager tip stays hidden on this page; the count view starts hidden and
        // setBanUserListData reuses it as the empty-list note.
        footerView.findViewById(R.id.tv_no_manager_tip).setVisibility(View.GONE);
        footerView.findViewById(R.id.tv_manager_count).setVisibility(View.GONE);
        mTvManagerCount = (TextView) footerView.findViewById(R.id.tv_manager_count);
        mBtnAddManager = (Button) footerView.findViewById(R.id.btn_add_manager);
        mBtnAddManager.setText("添加禁言用户");
        mBtnAddManager.setBackground(getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        mBtnAddManager.setTextColor(getResources().getColor(R.color.red_color));
        // Opens the picker in mode 2, the same mode number the picking search page uses to add
        // muted users.
        mBtnAddManager.setOnClickListener(view -> GroupMemberPickActivity.toGroupMemberPickActivity(context, groupId, 2));
    }

    private void initHeadView() {
        headerView = View.inflate(context, R.layout.header_group_set_manager, null);
        // The header's mode row is made visible here, and its switch drives setSpeakModel.
        headerView.findViewById(R.id.rl_chairman_mode).setVisibility(View.VISIBLE);
        mSwChairmanMode = (Switch) headerView.findViewById(R.id.sw_chairman_mode);
        mIvGroupPic = (ImageView) headerView.findViewById(R.id.iv_group_pic);
        mTvGroupName = (TextView) headerView.findViewById(R.id.tv_group_name);
        mTvGroupLord = (TextView) headerView.findViewById(R.id.tv_group_lord);
        mTvMemberCount = (TextView) headerView.findViewById(R.id.tv_member_count);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_list_title);
        textView.setText("本群禁言用户");
    }

    public static void toGroupSetBanActivity(Activity activity, String groupId) {
        Router.newIntent(activity)
                .to(GroupSetBanActivity.class)
                .putString("groupId", groupId)
                .launch();
    }

    @Override
    public GroupSetBanPresenter newPresenter() {
        return new GroupSetBanPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_set_manager;
    }

    public void setBanUserListData(GroupSetMemberBean simpleStringBean) {
        GlideUtil.loadTribePic(context, simpleStringBean.getArmyData().getIcon(), mIvGroupPic);
        mTvGroupName.setText(simpleStringBean.getArmyData().getArmyTitle());
        mTvGroupLord.setText("群主  " + simpleStringBean.getArmyData().getUsername());
        mTvMemberCount.setText("成员  " + simpleStringBean.getArmyData().getHasMember());
        mTvManagerCount.setText("未添加禁言用户");
        // The note shows when the list is null or empty: 0 rows make it visible, 3 rows hide it.
        mTvManagerCount.setVisibility(simpleStringBean.getManagerList() == null || simpleStringBean.getManagerList().size() == 0 ? View.VISIBLE : View.GONE);
        listAdapter.setData(simpleStringBean.getManagerList());
        // The listener is removed before setChecked so that showing the server value does not fire
        // setSpeakModel, then put back so only user taps send it.
        mSwChairmanMode.setOnCheckedChangeListener(null);
        // The switch is on exactly when isCanSpeak is "2"; toggling it sends "2" when it turns on
        // and "1" when it turns off.
        mSwChairmanMode.setChecked(simpleStringBean.getArmyData().getIsCanSpeak().equals("2"));
        mSwChairmanMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPresenter().setSpeakModel(groupId, mSwChairmanMode.isChecked() ? "2" : "1");
        });
    }

    public void removeBanSuccess(GroupSetMemberBean.ManagerListBean mModel) {
        listAdapter.removeElement(mModel);
    }
}
