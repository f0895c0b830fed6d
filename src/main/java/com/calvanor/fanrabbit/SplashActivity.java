/*
 * Shows the start pages in a pager. The start view appears only on the last page, and tapping it
 * closes this screen and opens MainActivity.
 */
package com.calvanor.fanrabbit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;

public class SplashActivity extends BaseActivity<SplashActivity.SplashPresenter> {

    class SplashPresenter extends BasePresenter<SplashActivity> {

    }


    /**
     * The page count comes from this array's length, so three entries give three pages.
     */
    private int[] IMAGES = {R.drawable.start_img, R.drawable.start_img,
            R.drawable.start_img};


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter newPresenter() {
        // Returns no presenter; nothing here uses one.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showGuideView();
    }

    private void showGuideView() {
        final View playView = findViewById(R.id.start);
        ViewPager viewpager = (ViewPager) findViewById(R.id.start_guide_viewPager);
        viewpager.setAdapter(new ImageAdapter(this));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With three images only position 2 shows the start view; swiping back hides it
                // again.
                if (position == IMAGES.length - 1) {
                    playView.setVisibility(View.VISIBLE);
                } else {
                    playView.setVisibility(View.GONE);
                }
            }
        });

        // Closes this screen before launching MainActivity.
        playView.setOnClickListener(view -> {
            closeSelf();
            MainActivity.toMainActivity(context);
        });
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
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(IMAGES[position]);
            // Index 0 puts the new page first among the container's children; destroyItem removes
            // it again by reference.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the ImageView itself.
            return view == object;
        }
    }


}
