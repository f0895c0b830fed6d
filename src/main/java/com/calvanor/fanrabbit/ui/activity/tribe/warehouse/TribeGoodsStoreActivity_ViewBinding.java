/*
 * Binds the goods store activity's tab bar, pager and title-bar text view from the source view,
 * and loads the two menu resource arrays through the source's Resources. unbind() clears only the
 * three view fields; the typed arrays stay on the activity.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

/**
 * 部落仓库
 */
public class TribeGoodsStoreActivity_ViewBinding<T extends TribeGoodsStoreActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public TribeGoodsStoreActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTbIndexMenu = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'mTbIndexMenu'", TabLayout.class);
        target.mVpTribeWarehouse = Utils.findRequiredViewAsType(source, R.id.vp_tribe_warehouse, "field 'mVpTribeWarehouse'", ViewPager.class);
        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        // Both arrays come from the same Resources as the views, so initMenuData() can read their
        // entries once binding is done.
        Resources resources = source.getResources();
        target.menuIconList = resources.obtainTypedArray(R.array.TribeWarehouseMenuIcon);
        target.menuTitleList = resources.obtainTypedArray(R.array.TribeWarehouseMenuTitle);
    }

    @Override
    public void unbind() {
        TribeGoodsStoreActivity target = (TribeGoodsStoreActivity) this.target;

        super.unbind();
        target.mTbIndexMenu = null;
        target.mVpTribeWarehouse = null;
        target.mTvTitleRight = null;
    }
}
