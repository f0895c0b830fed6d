/*
 * Shows a swipeable, full-screen gallery of image URLs passed in through an Intent, with a
 * "current/total" counter. toBrowse packs the URL list and start index into extras; onCreate then
 * calls the private initData, which reads them back, fills ImageAdapter with the URLs, attaches a
 * snap helper that moves to one image at a time and updates the counter on each snap, and scrolls
 * to the start index. ImageAdapter loads each URL into a PhotoView held by ImageViewHolder, and
 * tapping an image closes the activity.
 */
package com.calvanor.fanrabbit.ui.activity.photobrowse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.utils.CollectionUtils;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseActivity<PhotoBrowsePresenter> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_image_browse)
    RecyclerView mImageBrowser;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    /**
     * URL list from the launching Intent; stays null when the Intent carries no extras.
     */
    private ArrayList<String> mUrls;
    private LinearLayoutManager mLayoutManager;
    private GravityPagerSnapHelper mPagerSnapHelper;
    private ImageAdapter mImageAdapter;

    @Override
    public PhotoBrowsePresenter newPresenter() {
        return new PhotoBrowsePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because initData uses mImageBrowser and mTvNumber, which must
        // already be bound by then.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    private void initData() {
        // Without extras the gallery starts at index 0 and mUrls keeps its null value; setPics
        // below turns a null list into an empty gallery.
        Bundle bundle = getIntent().getExtras();
        int position;
        if (bundle != null) {
            mUrls = bundle.getStringArrayList("arg_image_urls");
            position = bundle.getInt("arg_image_position");
        } else {
            position = 0;
        }
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mImageBrowser.setLayoutManager(mLayoutManager);
        mImageAdapter = new ImageAdapter(this);
        mImageBrowser.setAdapter(mImageAdapter);
        mImageAdapter.setPics(mUrls);
        // The counter shows a 1-based index: snapping to position 2 of five URLs displays "3/5".
        mPagerSnapHelper = new GravityPagerSnapHelper(Gravity.START, true, snapPosition -> {
            mTvNumber.setText(String.format("%d/%d", snapPosition + 1, mUrls.size()));
        });
        mPagerSnapHelper.attachToRecyclerView(mImageBrowser);
        mImageBrowser.scrollToPosition(position);
        // The counter for the starting image is set directly, and only for a non-empty list;
        // position 0 with four URLs gives "1/4".
        if (CollectionUtils.isNotEmpty(mUrls)) {
            mTvNumber.setText(String.format("%d/%d", position + 1, mUrls.size()));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        if (CollectionUtils.isNotEmpty(mUrls)) {
            mTvNumber.setText(String.format("%d/%d", i + 1, mUrls.size()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The extra keys must match those read in initData; position is the index in urls to show
     * first.
     */
    public static void toBrowse(Context fromContext, ArrayList<String> urls, int position) {
        Intent intent = new Intent(fromContext, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("arg_image_urls", urls);
        intent.putExtra("arg_image_position", position);
        fromContext.startActivity(intent);
    }

    private static class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        /**
         * The adapter's own list: setPics clears it and copies in the caller's entries, so a null
         * argument leaves the gallery empty.
         */
        private List<String> mPics = new ArrayList<>();
        LayoutInflater mLayoutInflater;
        Context mContext;

        public ImageAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mContext = context;
        }

        public void setPics(List<String> pics) {
            mPics.clear();
            if (pics != null) {
                mPics.addAll(pics);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ImageViewHolder(mLayoutInflater.inflate(R.layout.listitem_image_browse, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int i) {
            // Tapping an image closes the browser; the cast requires mContext to be an Activity,
            // which holds here because the adapter is built with the activity itself.
            GlideUtil.loadNormalImage(mContext, mPics.get(i), holder.mPhotoView);
            holder.mPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPics.size();
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        PhotoView mPhotoView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain a PhotoView with id image, or this cast fails.
            mPhotoView = (PhotoView) itemView.findViewById(R.id.image);
        }
    }
}
