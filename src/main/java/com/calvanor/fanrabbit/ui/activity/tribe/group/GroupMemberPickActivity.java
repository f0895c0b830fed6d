/*
 * Lets a group owner pick members for one of four actions, chosen by pageType: adding managers,
 * adding mutes, transferring ownership, or removing members. pageType also sets the numeric type
 * sent with every list request, the title and the confirm text. Transfer mode alone shows a header
 * with a manager list and works on a single chosen member held in chooseBean. The other modes
 * collect selections in selectList and send them to the presenter as a comma-separated id string.
 * The presenter answers through loadSuccess, loadError and the success callbacks, which update the
 * list or close the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.ChangeLordEvent;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.TransferTribeMemberListAdapter;
import com.calvanor.fanrabbit.ui.presenter.group.GroupMemberPickPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPickActivity extends BaseActivity<GroupMemberPickPresenter> implements XRecyclerView.OnRefreshAndLoadMoreListener, TransferTribeMemberListAdapter.OnSelectChangeListener, TransferTribeMemberListAdapter.OnMemberSelectListener {
    @BindView(R.id.xlv_tribe_member)
    XRecyclerContentLayout mXlvTribeMember;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    String groupId;
    //群管理员部分
    LinearLayout mLlManagerList;
    XRecyclerView mXlvTribeManagerList;
    View headerView;

    TransferTribeMemberListAdapter memberListAdapter;
    TransferTribeMemberListAdapter managerListAdapter;
    public static final int PAGE_TYPE_ADD_MANAGER = 1;
    public static final int PAGE_TYPE_ADD_BAN = 2;
    public static final int PAGE_TYPE_TRANSFER = 3;
    public static final int PAGE_TYPE_DROP_OUT = 4;

    /**
     * One of the PAGE_TYPE_ constants; an intent without the extra falls back to
     * PAGE_TYPE_ADD_MANAGER.
     */
    private int pageType;
    /**
     * Replaced through onSelectChange each time either adapter's selection changes; read by
     * getSelectIds.
     */
    private List<TribeUserInfoBean> selectList = new ArrayList<>();
    /**
     * Single choice used only by the transfer action; it may be null until a member is chosen.
     */
    TribeUserInfoBean chooseBean;

    /**
     * Passed to getCanSetMemberList: 1 for add-manager and remove, 3 for mute, and 2 for transfer
     * or any other pageType value.
     */
    int type;

    @Override
    public void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        pageType = getIntent().getIntExtra("pageType", PAGE_TYPE_ADD_MANAGER);
        if (pageType == PAGE_TYPE_ADD_MANAGER || pageType == PAGE_TYPE_DROP_OUT) {
            type = 1;
        } else if (pageType == PAGE_TYPE_ADD_BAN) {
            type = 3;
        } else {
            type = 2;
        }
        // The chained ternary maps the four modes to their titles; any value other than 1 to 3
        // gets the remove-member title.
        String title = pageType == PAGE_TYPE_ADD_MANAGER ? "添加群管理员" : pageType == PAGE_TYPE_ADD_BAN ? "添加群禁言" : pageType == PAGE_TYPE_TRANSFER ? "更改群主" : "踢出成员";
        setTitleBarRightImg(title, R.drawable.search, view -> GroupMemberPickSearchActivity.toGroupMemberPickSearchActivity(context, groupId, pageType));
        mBtnConfirm.setText(pageType != PAGE_TYPE_TRANSFER ? getString(R.string.text_confirm) : "确认更改");
        initHeader();
        initMemberList();
        registerChangeLordEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getCanSetMemberList(groupId, 1, type);
    }

    private void initHeader() {
        headerView = View.inflate(context, R.layout.head_transfer_tribe, null);
        headerView.setFocusable(false);
        mLlManagerList = (LinearLayout) headerView.findViewById(R.id.ll_manager_list);
        mXlvTribeManagerList = (XRecyclerView) headerView.findViewById(R.id.xlv_tribe_manager);
        TextView tvFirstListTitle = (TextView) headerView.findViewById(R.id.tv_first_list_title);
        TextView tvSecondListTitle = (TextView) headerView.findViewById(R.id.tv_second_list_title);
        tvFirstListTitle.setText("管理员");
        tvSecondListTitle.setText("群成员");
        mXlvTribeManagerList.setFocusableInTouchMode(false);
        mXlvTribeManagerList.setLayoutManager(new LinearLayoutManager(context));
        // The third argument is false only in transfer mode. Both adapters report to this
        // activity, so picks from either list reach selectList and chooseBean.
        managerListAdapter = new TransferTribeMemberListAdapter(context, true, !(pageType == PAGE_TYPE_TRANSFER));
        managerListAdapter.setIsGroup(true);
        managerListAdapter.setOnSelectChangeListener(this);
        managerListAdapter.setOnMemberSelectListener(this);
        mXlvTribeManagerList.setAdapter(managerListAdapter);
    }

    private void initMemberList() {
        mXlvTribeMember.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        memberListAdapter = new TransferTribeMemberListAdapter(context, false, !(pageType == PAGE_TYPE_TRANSFER));
        mXlvTribeMember.getRecyclerView().setAdapter(memberListAdapter);
        mXlvTribeMember.setFocusableInTouchMode(false);
        memberListAdapter.setOnSelectChangeListener(this);
        memberListAdapter.setOnMemberSelectListener(this);
        mXlvTribeMember.getRecyclerView().useDefLoadMoreView();
        mXlvTribeMember.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        // The header with the manager list is attached only when transferring ownership, so its
        // adapter stays empty in the other modes.
        if (pageType == PAGE_TYPE_TRANSFER) {
            mXlvTribeMember.getRecyclerView().addHeaderView(headerView);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        switch (pageType) {
            case PAGE_TYPE_ADD_MANAGER:              //添加管理员
                getPresenter().addManager(groupId, getSelectIds());
                break;
            case PAGE_TYPE_ADD_BAN:                  //添加群禁言
                getPresenter().addBanUser(groupId, getSelectIds());
                break;
            case PAGE_TYPE_TRANSFER:                 //转让群主
                // Nothing is sent if no member has been chosen yet.
                if (chooseBean != null) {
                    getPresenter().changeLord(groupId, chooseBean.getUserId());
                }
                break;
            case PAGE_TYPE_DROP_OUT:                 //踢出群成员
                getPresenter().kickUser(groupId, getSelectIds());
                break;
        }
    }

    /**
     * Joins the selected user ids with commas and no trailing separator; for example, ids a, b and
     * c give "a,b,c", and an empty selection gives "".
     */
    private String getSelectIds() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectList.size(); i++) {
            buffer.append(selectList.get(i).getUserId());
            if (i != selectList.size() - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Extra keys must match those read in initData; pageType should be one of the PAGE_TYPE_
     * constants.
     */
    public static void toGroupMemberPickActivity(Activity context, String groupId, int pageType) {
        Router.newIntent(context)
                .to(GroupMemberPickActivity.class)
                .putString("groupId", groupId)
                .putInt("pageType", pageType)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_tribe;
    }

    @Override
    public GroupMemberPickPresenter newPresenter() {
        return new GroupMemberPickPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().getCanSetMemberList(groupId, 1, type);
    }

    @Override
    public void onLoadMore(int page) {
        getPresenter().getCanSetMemberList(groupId, page, type);
    }

    @Override
    public void onSelectChange(List<TribeUserInfoBean> list) {
        selectList = list;
    }

    @Override
    public void onMemberSelect(boolean isMemberList, TribeUserInfoBean model) {
        chooseBean = model;
        if (isMemberList && model != null) {
            memberListAdapter.setChoosePosition(-1);
        } else if (!isMemberList && model != null) {
            managerListAdapter.setChoosePosition(-1);
        }
    }

    public void loadError() {
        mXlvTribeMember.loadError();
    }

    public void loadSuccess(int page, GroupMemberListBean groupMemberListBean) {
        // The manager list is refreshed only in transfer mode and hidden when it is null or empty.
        if (pageType == PAGE_TYPE_TRANSFER) {
            if (groupMemberListBean.getManagerList() != null && groupMemberListBean.getManagerList().size() != 0) {
                mLlManagerList.setVisibility(View.VISIBLE);
                managerListAdapter.setData(groupMemberListBean.getManagerList());
            } else {
                mLlManagerList.setVisibility(View.GONE);
            }
        }

        // lastPage is parsed from a string, and Integer.valueOf throws if it is not numeric. Page
        // 1 replaces the member rows and later pages append.
        mXlvTribeMember.getRecyclerView().setPage(page, Integer.valueOf(groupMemberListBean.getAllMemberList().getLastPage()));
        if (page == 1) {
            memberListAdapter.setData(groupMemberListBean.getAllMemberList().getData());
        } else {
            memberListAdapter.addData(groupMemberListBean.getAllMemberList().getData());
        }
    }

    public void registerChangeLordEvent() {
        // Ends this screen whenever a ChangeLordEvent is posted while it is alive, including the
        // one posted by changeSuccess.
        BusProvider.getBus()
                .toFlowable(ChangeLordEvent.class)
                .compose(bindToLifecycle())
                .subscribe(changeLordEvent -> finish());
    }

    public void setSuccess() {
        showTs("设置成功");
        // The rows are removed before selectList is cleared, since removeElements needs the
        // selected items.
        memberListAdapter.removeElements(selectList);
        selectList.clear();
        memberListAdapter.clearSelect();
    }

    public void kickUserSuccess() {
        showTs("踢出成功");
        memberListAdapter.removeElements(selectList);
        selectList.clear();
        memberListAdapter.clearSelect();
    }

    public void changeSuccess(DataNullBean dataNullBean) {
        showTs("更改成功");
        // The event is posted only when the response string equals "0"; the screen closes in both
        // cases.
        if (dataNullBean.getSimpleString().equals("0")) {
            BusProvider.getBus().post(new ChangeLordEvent());
        }
        finish();
    }
}
