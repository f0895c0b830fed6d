/*
 * Shows one image full size in an ImageView and finishes the host activity when the image is
 * tapped. newInstance stores the path and a local-or-remote flag in the fragment arguments;
 * initData reads them back and hands the path to Glide, either wrapped in a File or as the plain
 * string.
 */
package com.calvanor.fanrabbit.ui.fragment.comm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;

import java.io.File;

public class BigImageFragment extends BaseFragment {
    @BindView(R.id.iv_big_img)
    ImageView mIvBigImageView;


    /**
     * Pass isLoadLocal true when imgPath is a file system path; with false the string goes to
     * Glide unchanged, for example a URL.
     */
    public static BigImageFragment newInstance(String imgPath, boolean isLoadLocal) {
        Bundle args = new Bundle();
        args.putString("imgPath", imgPath);
        args.putBoolean("isLoadLocal", isLoadLocal);

        BigImageFragment fragment = new BigImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String path = arguments.getString("imgPath");
            boolean isLoadLocal = arguments.getBoolean("isLoadLocal", false);
            if (isLoadLocal) {
                // The null check is needed only in the local branch, because new File(null) throws
                // NullPointerException; the remote branch passes the path to Glide as it is.
                if (path != null) {
                    Glide.with((Activity) context).load(new File(path)).into(mIvBigImageView);
                }
            } else {
                Glide.with((Activity) context).load(path).into(mIvBigImageView);
            }
        }

        // A tap closes the whole activity, not just this fragment.
        mIvBigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageFragment.this.getActivity().finish();
            }
        });
    }

    @Override
    public Object newPresenter() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_big_image;
    }

}
