/*
 * Shows one group's managers in a list. A header above the list shows the group's picture, name,
 * owner and member count, and a footer below it shows the free manager slots and an add button.
 * The launcher puts the group id in the intent, and initData reads it and builds the list. Each
 * onResume asks the presenter for data, which setManagerListData spreads over the header, footer
 * and adapter. Tapping a row asks for that manager's removal, after which removeSuccess updates
 * the screen locally, with lastManagerCount shared by loading, adding and removing.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GroupSetMemberBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.group.SetManagerListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.group.GroupSetManagerPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class GroupSetManagerActivity extends BaseActivity<GroupSetManagerPresenter> {
    @BindView(R.id.xlv_group_manager)
    XRecyclerView mXlvGroupManager;
    View headerView, footerView;
    ImageView mIvGroupPic;
    TextView mTvGroupName, mTvGroupLord, mTvMemberCount;

    /**
     * footer
     */
    TextView mTvNoManagerTip, mTvManagerCount;
    Button mBtnAddManager;

    /**
     * Read from the "groupId" extra and passed to every presenter call and to the member picker.
     */
    String groupId;
    /**
     * 剩余可设置管理员数量
     */
    int lastManagerCount;

    public static void toGroupSetManagerActivity(Activity context, String groupId) {
        Router.newIntent(context)
                .to(GroupSetManagerActivity.class)
                .putString("groupId", groupId)
                .launch();
    }

    SetManagerListAdapter managerListAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("设置群管理员");
        groupId = getIntent().getStringExtra("groupId");
        initList();
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initData reloads the list and counts each time the screen
        // returns to the foreground, for example after the member picker opened by the add button
        // closes.
        getPresenter().getGroupManagerList(groupId);
        super.onResume();
    }

    /**
     * Header and footer are inflated first because they must exist before being added to the list,
     * and setManagerListData later writes into their child views.
     */
    private void initList() {
        initHeadView();
        initFootView();
        mXlvGroupManager.setLayoutManager(new LinearLayoutManager(context));
        managerListAdapter = new SetManagerListAdapter(context);
        mXlvGroupManager.setAdapter(managerListAdapter);

        mXlvGroupManager.addHeaderView(headerView);
        mXlvGroupManager.addFooterView(footerView);

        managerListAdapter.setRecItemClick(new RecyclerItemCallback<GroupSetMemberBean.ManagerListBean, SetManagerListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GroupSetMemberBean.ManagerListBean model, int tag, SetManagerListAdapter.ViewHolder holder) {
                // Any tap on a row, whatever its tag, asks the presenter to remove that manager;
                // the row stays until removeSuccess runs.
                getPresenter().removeManager(groupId, model);
            }
        });
    }

    private void initFootView() {
        footerView = View.inflate(context, R.layout.footer_group_set_manager, null);
        mTvNoManagerTip = (TextView) footerView.findViewById(R.id.tv_no_manager_tip);
        mTvManagerCount = (TextView) footerView.findViewById(R.id.tv_manager_count);
        mBtnAddManager = (Button) footerView.findViewById(R.id.btn_add_manager);
    }

    private void initHeadView() {
        headerView = View.inflate(context, R.layout.header_group_set_manager, null);
        mIvGroupPic = (ImageView) headerView.findViewById(R.id.iv_group_pic);
        mTvGroupName = (TextView) headerView.findViewById(R.id.tv_group_name);
        mTvGroupLord = (TextView) headerView.findViewById(R.id.tv_group_lord);
        mTvMemberCount = (TextView) headerView.findViewById(R.id.tv_member_count);
    }

    @Override
    public GroupSetManagerPresenter newPresenter() {
        return new GroupSetManagerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_set_manager;
    }

    public void setManagerListData(GroupSetMemberBean data) {
        GlideUtil.loadTribePic(context, data.getArmyData().getIcon(), mIvGroupPic);
        mTvGroupName.setText(data.getArmyData().getArmyTitle());
        mTvGroupLord.setText("群主  " + data.getArmyData().getUsername());
        mTvMemberCount.setText("成员  " + data.getArmyData().getHasMember());

        String stint = data.getArmyData().getStintManager();
        String has = data.getArmyData().getHasManager();
        // Both counts arrive as strings, so a limit of "5" with "3" managers gives 2 free slots;
        // text that is not a whole number makes Integer.valueOf throw NumberFormatException.
        lastManagerCount = Integer.valueOf(stint) - Integer.valueOf(has);

        mTvManagerCount.setText(String.format(getString(R.string.format_you_can_set_manager_count), String.valueOf(lastManagerCount)));
        // The empty-list tip shows only when the server's manager count is exactly "0".
        mTvNoManagerTip.setVisibility(data.getArmyData().getHasManager().equals("0") ? View.VISIBLE : View.GONE);
        managerListAdapter.setData(data.getManagerList());
        // The listener is replaced on every load and reads lastManagerCount at click time, so
        // slots freed by removeSuccess count without a reload.
        mBtnAddManager.setOnClickListener(v -> {
            if (lastManagerCount == 0) {
                showTs("管理员数量已达上限");
                return;
            }
            GroupMemberPickActivity.toGroupMemberPickActivity(context, groupId, 1);

        });
    }

    public void removeSuccess(GroupSetMemberBean.ManagerListBean model) {
        managerListAdapter.removeElement(model);
        // A removed manager frees one slot: with 2 slots left, one removal shows 3.
        lastManagerCount++;
        // The tip now follows the adapter's own list size, since the server count is not reloaded.
        mTvNoManagerTip.setVisibility(managerListAdapter.getDataSource().size() == 0 ? View.VISIBLE : View.GONE);
        mTvManagerCount.setText(String.format(getString(R.string.format_you_can_set_manager_count), String.valueOf(lastManagerCount)));
    }
}
