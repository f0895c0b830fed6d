/*
 * Shows a fixed set of two drawable screenshots in a swipeable ViewPager, with each page drawn as
 * a zoomable PhotoView. The static to method starts the screen with no extras. initData runs after
 * the views are bound, builds the adapter and attaches it to the pager. The presenter only stores
 * a context and adds no behaviour.
 */
package com.calvanor.fanrabbit.ui.activity.customerservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.github.chrisbanes.photoview.PhotoView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;

/**
 * 描述:展示订单截图的界面
 */
public class ServiceOrderShowActivity extends BaseActivity<ServiceOrderShowActivity.MyPresenter>{

    /**
     * The order of this array is the page order, and getCount reads its length, so adding a
     * drawable here adds a page with no other change.
     */
    private int[] IMAGES = new int[]{
            R.drawable.order_show_1,R.drawable.order_show_2
    };

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void to(Activity activity) {
        Router.newIntent(activity).to(ServiceOrderShowActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImageAdapter mAdapter = new ImageAdapter(this);
        // ViewPager takes this margin in pixels, so the gap between pages differs in physical size
        // across screen densities.
        viewPager.setPageMargin(20);
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_order_show;
    }

    /**
     * Holds only the context passed in newPresenter; it defines no methods of its own.
     */
    class MyPresenter extends BasePresenter<ServiceOrderShowActivity> {
        private Context mContext;
        public MyPresenter(Context mContext) {
            this.mContext = mContext;
        }
    }

    class ImageAdapter extends PagerAdapter {

        Context context;


        ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return IMAGES.length;
        }



        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is built for each page the pager asks for; pages that scroll out of
            // range are discarded through destroyItem rather than reused.
            PhotoView photoView = new PhotoView(context);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setImageResource(IMAGES[position]);

            // Insertion at index 0 is harmless because ViewPager finds pages through
            // isViewFromObject, not by child order.
            container.addView(photoView, 0);

            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because every key this adapter returns is a PhotoView, which is an
            // ImageView.
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
