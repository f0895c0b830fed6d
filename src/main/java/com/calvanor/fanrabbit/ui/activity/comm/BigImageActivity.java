/*
 * Takes the picture list, start index and deletable flag from the intent and shows the list in a
 * PhotoViewViewPager through BigImageAdapter. showCurrent writes the counter from the pager's
 * current item. It is called on every page change, once at start and after each delete. Deleting
 * removes from the activity's own list, then hands that list back to the adapter; removing the
 * last picture closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.comm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.adapter.BigImageAdapter;
import com.calvanor.fanrabbit.ui.presenter.mine.BigImagePresenter;
import com.calvanor.fanrabbit.widget.PhotoViewViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen pictures (web addresses or local paths), swiped one by one from the given index,
 * with "current/total" shown; when opened as deletable, the delete icon removes the current one.
 */
public class BigImageActivity extends BaseActivity<BigImagePresenter> {

    @BindView(R.id.vp_big_container)
    PhotoViewViewPager mVpBigContainer;
    @BindView(R.id.iv_big_delete)
    ImageView mIvBigDelete;
    @BindView(R.id.tv_big_curr)
    TextView mTvBigCurr;
    @BindView(R.id.tvBack)
    TextView tvBack;
    ArrayList<String> images;
    BigImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public BigImagePresenter newPresenter() {
        return new BigImagePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        images = getIntent().getStringArrayListExtra("images");
        mIvBigDelete.setVisibility(getIntent().getBooleanExtra("deletable", false) ? View.VISIBLE : View.GONE);
        tvBack.setOnClickListener(v -> finish());
        adapter = new BigImageAdapter(getSupportFragmentManager(), images, false);
        mVpBigContainer.setAdapter(adapter);
        mVpBigContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent();
            }
        });
        // The listener is added before the jump, and showCurrent is also called directly. This
        // sets the counter even when the jump reports no page change, as with index 0.
        mVpBigContainer.setCurrentItem(getIntent().getIntExtra("index", 0));
        showCurrent();
    }

    private void showCurrent() {
        // The shown number is one-based: the third of five pictures reads 3/5.
        mTvBigCurr.setText((mVpBigContainer.getCurrentItem() + 1) + "/" + images.size());
    }

    @OnClick(R.id.iv_big_delete)
    public void onViewClicked() {
        images.remove(mVpBigContainer.getCurrentItem());
        // An empty list is never handed to the adapter; the screen closes instead.
        if (images.isEmpty()) {
            finish();
            return;
        }
        adapter.updateData(images);
        showCurrent();
    }

    public static void toBigImageActivity(Activity activity, List<String> images, int index, boolean deletable) {
        Router.newIntent(activity)
                .to(BigImageActivity.class)
                .putStringArrayList("images", new ArrayList<>(images))
                .putInt("index", index)
                .putBoolean("deletable", deletable)
                .launch();
    }

    public static void toBigImageActivity(Activity activity, String image, boolean deletable) {
        toBigImageActivity(activity, Collections.singletonList(image), 0, deletable);
    }
}
