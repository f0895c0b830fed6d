/*
 * Shows a tribe's goods store as three swipeable tabs of TribeGoodsFragment, one each for the
 * online, offline and overdue tags, all built from the tribe id in the launching intent. A
 * title-bar action opens a popup menu whose entries come from two resource arrays. Picking an
 * entry starts the gift center, upload or operation log screen for the same tribe. initData() has
 * to read the id before building the fragments, and it fills the menu list once, which every later
 * popup showing reuses.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MenuBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeMenuAdapter;
import com.calvanor.fanrabbit.ui.fragment.tribe.TribeGoodsFragment;
import com.calvanor.fanrabbit.ui.popupwindow.MenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 部落仓库
 */
public class TribeGoodsStoreActivity extends BaseActivity {

    @BindView(R.id.tb_index_menu)
    TabLayout mTbIndexMenu;
    @BindView(R.id.vp_tribe_warehouse)
    ViewPager mVpTribeWarehouse;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindArray(R.array.TribeWarehouseMenuIcon)
    TypedArray menuIconList;
    @BindArray(R.array.TribeWarehouseMenuTitle)
    TypedArray menuTitleList;
    List<MenuBean> menuBeanList = new ArrayList<>();
    String tribeId;
    MenuPopupWindow menuPopupWindow;


    /**
     * The "tribeId" extra key must match the one read in initData().
     */
    public static void toTribeWarehouseActivity(Activity activity, String tribeId) {
        Router.newIntent(activity).to(TribeGoodsStoreActivity.class).putString("tribeId", tribeId).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_warehouse;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setTitleBarRightMsg(getString(R.string.text_tribe_warehouse), getString(R.string.text_manage), view -> showMenu(mTvTitleRight));

        // Read before doInitFragment(), which hands the id to every page; the title-bar lambda
        // registered above only runs on a later click, so registering it earlier does not matter.
        tribeId = getIntent().getStringExtra("tribeId");
        doInitFragment();
        initMenuData();
    }

    private void doInitFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(TribeGoodsFragment.newInstance(tribeId, "TAG_ONLINE"));
        list.add(TribeGoodsFragment.newInstance(tribeId, "TAG_OFFLINE"));
        list.add(TribeGoodsFragment.newInstance(tribeId, "TAG_OVERDUE"));
        String[] titles = {getString(R.string.text_been_added_to), getString(R.string.text_been_not_add_to), getString(R.string.text_already_expired)};
        mVpTribeWarehouse.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), list, titles));
        mTbIndexMenu.setupWithViewPager(mVpTribeWarehouse);
        // With three titles the limit is 2, so all pages stay alive while switching tabs.
        mVpTribeWarehouse.setOffscreenPageLimit(titles.length - 1);
        mTbIndexMenu.setupWithViewPager(mVpTribeWarehouse);
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    private void initMenuData() {
        // The loop runs over the icon array's length, so the title array needs at least as many
        // entries; a missing title yields id 0, which getString() rejects with an exception. The
        // title's string id is also stored, the same kind of id the menu's click switch compares
        // against.
        for (int i = 0; i < menuIconList.length(); i++) {
            menuBeanList.add(new MenuBean(i, getString(menuTitleList.getResourceId(i, 0)), menuTitleList.getResourceId(i, 0), menuIconList.getResourceId(i, 0)));
        }
    }

    private void showMenu(View v) {
        // The popup is built once and reused; later calls only refresh its list and reposition it.
        if (menuPopupWindow == null) {
            menuPopupWindow = new MenuPopupWindow(context, new RecyclerItemCallback<MenuBean, TribeMenuAdapter.TribeMenuHolder>() {
                @Override
                public void onItemClick(int position, MenuBean model, int tag, TribeMenuAdapter.TribeMenuHolder holder) {
                    switch (tag) {
                        case R.string.gifts_center://礼品中心
                            GiftsCenterActivity.toGiftsCenterActivity(context, tribeId);
                            break;
                        case R.string.manager_upload://上传
                            ManagerUploadActivity.toManagerUploadActivity(context, tribeId);
                            break;
                        case R.string.operation_record://操作记录
                            GoodsLogActivity.to(context, tribeId);
                            break;
                    }
                    // Dismissed after any click, including a tag that matches no case.
                    menuPopupWindow.dismiss();
                }
            });
        }
        menuPopupWindow.setMenuList(menuBeanList);
        // findViewById on the title view itself returns that same view, since its id matches.
        v = v.findViewById(R.id.tv_title_right);
        int w = menuPopupWindow.getMeasuredWidth();
        int with = v.getMeasuredWidth();
        // Example: a popup width of 300 and a title width of 100 give x = -(300 - 50) + 50 = -200,
        // which shifts the popup left of the title and 20 pixels below it.
        menuPopupWindow.showAsDropDown(v, -(w - with / 2) + 50, 20);
    }

}
