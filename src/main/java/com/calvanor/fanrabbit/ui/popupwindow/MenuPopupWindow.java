/*
 * Shows a wrap-content popup listing menu entries in a vertical RecyclerView and forwards item
 * clicks to the callback given at construction. The constructor inflates the layout and wires the
 * adapter and callback through setUp before sizing the window, and setMenuList later replaces the
 * adapter's entries. Showing it through the overridden showAsDropDown dims the host activity
 * window to 0.4 alpha, and the dismiss listener restores 1.0. The context must therefore be an
 * Activity.
 */
package com.calvanor.fanrabbit.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.MenuBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.TribeMenuAdapter;

import java.util.List;

public class MenuPopupWindow extends PopupWindow {

   private Context context;
   private TribeMenuAdapter mPwMenuAdapter;
   private RecyclerView mRlvMenuContainer;

   public MenuPopupWindow(Context context, RecyclerItemCallback<MenuBean, TribeMenuAdapter.TribeMenuHolder> recItemClick) {
      super(context);
      this.context = context;
      View view = LayoutInflater.from(context).inflate(R.layout.pw_index_menu, null, false);
      setContentView(view);
      setUp(context, view, recItemClick);
      setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      setBackgroundDrawable(new BitmapDrawable());
      setFocusable(true);
      setOnDismissListener(() -> setBackgroundAlpha(1.0f));
   }


   /**
    * Creates the adapter, gives the list a vertical layout manager and attaches the click
    * callback; the constructor ignores the returned this.
    */
   private MenuPopupWindow setUp(Context context, View view, RecyclerItemCallback<MenuBean, TribeMenuAdapter.TribeMenuHolder> recItemClick) {
      mPwMenuAdapter = new TribeMenuAdapter(context);
      mRlvMenuContainer = (RecyclerView) view.findViewById(R.id.rlv_menu_container);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      mRlvMenuContainer.setLayoutManager(layoutManager);
      mRlvMenuContainer.setAdapter(mPwMenuAdapter);
      mPwMenuAdapter.setRecItemClick(recItemClick);
      return this;
   }

   /**
    * Only this showAsDropDown overload dims the window; showAtLocation and the gravity overload
    * are not overridden and leave the alpha unchanged.
    */
   @Override public void showAsDropDown(View anchor, int xoff, int yoff) {
      super.showAsDropDown(anchor, xoff, yoff);
      setBackgroundAlpha(0.4f);
   }

   public void setBackgroundAlpha(float alpha) {
      WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
      lp.alpha = alpha;
      ((Activity) context).getWindow().setAttributes(lp);
   }

   /**
    * Delegates to the adapter's setData, so the entries shown are whatever list was passed most
    * recently.
    */
   public void setMenuList(List<MenuBean> menuList) {
      mPwMenuAdapter.setData(menuList);
   }

   /**
    * Measures the content view with a spec of 0 in both directions, which is
    * MeasureSpec.UNSPECIFIED, so the result is the width the menu wants with no constraint. This
    * works even before the popup is shown.
    */
   public int getMeasuredWidth() {
      getContentView().measure(0, 0);
      return getContentView().getMeasuredWidth();
   }
}
