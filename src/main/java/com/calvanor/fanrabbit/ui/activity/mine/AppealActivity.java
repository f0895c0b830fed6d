/*
 * Collects appeal text, a contact phone and pictures, and sends them through AppealPresenter.
 * picList backs the grid and holds at most one add tile, always at its end. A picked picture is
 * handed to the presenter for upload, and addPic then puts the uploaded entry into the list.
 * Submitting sends the uploaded keys as a JSON array.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.adapter.UploadPicGridAdapter;
import com.calvanor.fanrabbit.ui.presenter.mine.AppealPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 申诉 (from the ban notice): text, a contact phone and up to PIC_MAX pictures. A picture joins the
 * grid once it is uploaded.
 */
public class AppealActivity extends BaseActivity<AppealPresenter> {
    /**
     * Request code for the picture picker, checked again in onActivityResult.
     */
    private static final int PIC_GALLERY = 2;
    /** Grid slots, the add tile included while there is room. */
    private static final int PIC_MAX = 4;

    @BindView(R.id.et_phone)
    EditText edPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.xlv_notice_grid)
    RecyclerView mXlvNoticeGrid;
    @BindView(R.id.tv_submit)
    View tvSubmit;

    private UploadPicGridAdapter picGridAdapter;
    /**
     * Handed to the adapter through setData after every change.
     */
    private final List<UploadImgBean> picList = new ArrayList<>();
    /**
     * The single add tile; remove and contains look for this instance.
     */
    private final UploadImgBean addPicBean = new UploadImgBean(true);

    public static void toAppealActivity(Activity activity) {
        Router.newIntent(activity).to(AppealActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    public AppealPresenter newPresenter() {
        return new AppealPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_appeal));
        UserInfoBean user = UserInfoManager.getUser();
        // The cached user's phone is prefilled and can still be edited.
        if (user != null && user.getPhone() != null) edPhone.setText(user.getPhone());
        picGridAdapter = new UploadPicGridAdapter(context);
        mXlvNoticeGrid.setAdapter(picGridAdapter);
        picList.add(addPicBean);
        picGridAdapter.setData(picList);
        picGridAdapter.setRecItemClick(new RecyclerItemCallback<UploadImgBean, UploadPicGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, UploadImgBean model, int tag, UploadPicGridAdapter.ViewHolder holder) {
                // Tag 0 opens the single-picture selector with the camera; tag 2 deletes the
                // picture at that position.
                if (tag == 0) {
                    MultiImageSelector.create(context).showCamera(true).single().start(context, PIC_GALLERY);
                } else if (tag == 2) {
                    picList.remove(position);
                    // Example: four pictures fill all PIC_MAX slots with no add tile; removing one
                    // leaves three and the tile returns.
                    if (!picList.contains(addPicBean)) picList.add(addPicBean);
                    picGridAdapter.setData(picList);
                }
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        String content = etContent.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        // Empty content is rejected first, then a phone that fails the simple mobile check.
        if (Kits.Empty.check(content)) {
            showTs(getString(R.string.text_input_appeal_content));
            return;
        }
        if (!Kits.Regular.isMobileSimple(phone)) {
            showTs(getString(R.string.text_input_phone_number));
            return;
        }
        // The image JSON is null when no picture was uploaded.
        getPresenter().appeal(content, getImageJson(), phone);
    }

    /** Called once a picture is uploaded: url is its key in the cloud store. */
    public void addPic(String localPath, String url) {
        // Remove the tile, append the picture, then put the tile back only while fewer than
        // PIC_MAX slots are used; e.g. with three pictures and the tile, a fourth fills the grid
        // and the tile stays out.
        picList.remove(addPicBean);
        picList.add(new UploadImgBean(localPath, url, false));
        if (picList.size() < PIC_MAX) picList.add(addPicBean);
        picGridAdapter.setData(picList);
    }

    /**
     * Closes the screen after the appeal is accepted.
     */
    public void releaseSuccess() {
        showTs(getString(R.string.text_appeal_success));
        finish();
    }

    /** The uploaded pictures' keys as a JSON array, or null without pictures. */
    private String getImageJson() {
        // e.g. [p1, p2, add] gives the keys of p1 and p2 in grid order.
        List<String> keys = new ArrayList<>();
        for (UploadImgBean bean : picList) {
            if (!bean.isAdd()) keys.add(bean.getImgKey());
        }
        // null rather than an empty array when there are no pictures.
        return keys.isEmpty() ? null : new Gson().toJson(keys);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results carrying data go on.
        if (requestCode != PIC_GALLERY || resultCode != RESULT_OK || data == null) return;
        List<String> paths = data.getStringArrayListExtra("select_result");
        // Only the first path is used, matching the single-choice picker; the grid changes later,
        // when addPic is called.
        if (paths != null && !paths.isEmpty()) getPresenter().uploadPic(paths.get(0));
    }
}
