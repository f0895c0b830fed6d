/*
 * Collects a promoter appeal made of a start date, an end date, a text description, a phone number
 * and up to four pictures, then passes them to PromoterAppealPresenter on submit. Pictures come
 * from the camera or a single-image gallery pick once camera and storage permissions are granted.
 * Each picture is added to the grid, its local path is recorded, and it is handed to the presenter
 * for upload. picList holds the grid items, with the add placeholder kept last while there is
 * room, and picPathList holds the matching local paths in the same order, so one grid position
 * indexes both lists.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.ui.activity.comm.BigImageActivity;
import com.calvanor.fanrabbit.ui.adapter.UploadPicGridAdapter;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.ui.presenter.mine.PromoterAppealPresenter;
import com.calvanor.fanrabbit.utils.PictureUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class PromoterAppealActivity extends BaseActivity<PromoterAppealPresenter> {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int PIC_CAMERA = 1;
    private static final int PIC_GALLERY = 2;
    /**
     * With four pictures present the add item is not appended again, so four is the most that can
     * be picked.
     */
    private static final int PIC_MAX = 4;

    /**
     * Grid items; the add placeholder is the last item whenever fewer than PIC_MAX pictures are
     * present.
     */
    private List<UploadImgBean> picList = new ArrayList<>();
    /**
     * Local paths in the same order as the pictures in picList, used for the count label and as
     * the gallery's preselected list.
     */
    private ArrayList<String> picPathList = new ArrayList<>();
    /**
     * Set when the camera is launched and read back when the camera result arrives.
     */
    private String mTempPhotoPath;
    @BindView(R.id.tv_feedback_pic_num)
    TextView mTvFeedBackPicNum;
    @BindView(R.id.xlv_notice_grid)
    RecyclerView mXlvNoticeGrid;
    UploadImgBean addPicBean;
    UploadPicGridAdapter picGridAdapter;

    /**
     * Adds the given id under the "id" extra; to() launches the same screen without it.
     */
    public static void toFeedBackActivity(Activity activity,String id){
        Router.newIntent(activity).to(PromoterAppealActivity.class)
                .putString("id",id)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_feedback));
        // Shows zero pictures at start; onActivityResult refreshes the count after each picture
        // result.
        mTvFeedBackPicNum.setText(String.format(getString(R.string.text_pic_num_tips), String.valueOf(picPathList.size())));
        initUploadGrid();
    }

    @Override
    public PromoterAppealPresenter newPresenter() {
        return new PromoterAppealPresenter();
    }

    @OnClick({R.id.tv_feedback_submit,R.id.tvDateStart,R.id.tvDateEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback_submit:
                // The dates stay null until picked, and the image JSON is null when no pictures
                // were added.
                getPresenter().appealPromoter(dateStart,dateEnd,etContent.getText().toString(),etPhone.getText().toString(),getImageJson());
                break;
            case R.id.tvDateStart:
                doSelectDate(true);
                break;
            case R.id.tvDateEnd:
                doSelectDate(false);
                break;

        }
    }

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tvDateStart)
    TextView tvDateStart;
    @BindView(R.id.tvDateEnd)
    TextView tvDateEnd;

    String dateStart,dateEnd;

    private void doSelectDate(boolean isStartDate){
        // The picker's range runs from 1 January 1900 to now, and it opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar textDate = Calendar.getInstance();
        selectedDate.set(1900, 0, 1);
        new TimePickerBuilder(context, (date, v) -> {
            // The picked date is shown in dotted form and kept as a timestamp string for the
            // request; choosing again for the same field overwrites both.
            if (isStartDate){
                tvDateStart.setText(Kits.Date.getYmdDot(date));
                dateStart=Kits.Date.timeStampForPHP(date);
            }else {
                tvDateEnd.setText(Kits.Date.getYmdDot(date));
                dateEnd= Kits.Date.timeStampForPHP(date);
            }
        }).setRangDate(selectedDate, textDate)
                .setDate(textDate)
                .setTitleText(getString(R.string.text_select_birthday))
                .setTitleColor(getResources().getColor(R.color.second_color))
                .setTitleSize(16)
                .setCancelColor(getResources().getColor(R.color.yellow_color))
                .setSubmitColor(getResources().getColor(R.color.yellow_color))
                .build().show();
    }

    public void feedbackSuccess() {
        showTs("申诉成功");
        finish();
    }


    /**
     * Example: with grid items [A, B, add], the loop stops at the placeholder and returns a JSON
     * array of A's and B's image keys. With four pictures there is no placeholder, so every item
     * is read.
     */
    private String getImageJson(){
        List<String> paths=new ArrayList<>();
        // the "add" placeholder marks the end of the uploaded pictures
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).isAdd()) break;
            paths.add(picList.get(i).getImgKey());
        }
        // No pictures gives null rather than an empty array.
        if (paths.size()==0) return null;
        return new Gson().toJson(paths);
    }

    private void toBigImageActivity(int current) {
        BigImageActivity.toBigImageActivity(this, picPathList, current, true);
    }

    public static void to(Activity activity) {
        Router.newIntent(activity).to(PromoterAppealActivity.class).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promoter_appeal;
    }


    // ###################### ModifyUserPic  #####################################//

    private void showDialog2SelectPic() {
        // The callback receives true only when every requested permission is granted; otherwise an
        // alert with the authorize message is shown.
        getRxPermissions().request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        ModifyUserPicDialog.showDialog(this)
                                .setOnPickerClickListener(new ModifyUserPicDialog.onPickerClickListener() {
                                    @Override
                                    public void onClickToTakePhone() {
                                        // The returned path is kept so the camera result can find
                                        // the photo.
                                        mTempPhotoPath = Kits.PHOTO.takePhoto(PromoterAppealActivity.this, "com.calvanor.fanrabbit", PIC_CAMERA);
                                    }

                                    @Override
                                    public void onClickToFromAlbum() {
                                        // Single selection, with the current paths passed as the
                                        // origin list and the result returned under PIC_GALLERY.
                                        MultiImageSelector.create(context)
                                                .showCamera(false)
                                                .single()
                                                .origin(picPathList)
                                                .start(context, PIC_GALLERY);
                                    }
                                });
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PIC_CAMERA:
                // A cancelled camera result returns before the count label is updated; the gallery
                // case breaks instead and still reaches it.
                if (resultCode != RESULT_OK) return;
                String realPath = Uri.parse(mTempPhotoPath).getPath();
                PictureUtils.galleryAddPic(mTempPhotoPath, this);
                picPathList.add(realPath);
                // Removes the placeholder through the field. The local declared next shadows the
                // field, so the placeholder is re-added through this.addPicBean.
                picList.remove(addPicBean);

                UploadImgBean addPicBean=new UploadImgBean(realPath);
                picList.add(addPicBean);
                // Example: [A, add] becomes [A], then [A, B], and since 2 < 4 the placeholder is
                // appended to give [A, B, add]. From [A, B, C, add], a fourth picture leaves [A,
                // B, C, D] with no placeholder.
                if (picList.size() < PIC_MAX) picList.add(this.addPicBean);
                picGridAdapter.setData(picList);
                // The new item is uploaded after it appears in the grid.
                getPresenter().uploadPic(addPicBean);
                break;
            case PIC_GALLERY:
                if (resultCode != RESULT_OK) break;
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                // An empty or missing result returns early, leaving both lists and the count
                // unchanged.
                if (imgList == null || imgList.size() < 1) return;
                picPathList.add(imgList.get(0));
                UploadImgBean uploadImgBean = new UploadImgBean(imgList.get(0));
                picList.remove(this.addPicBean);
                picList.add(uploadImgBean);
                if (picList.size() < PIC_MAX) picList.add(this.addPicBean);
                picGridAdapter.setData(picList);
                getPresenter().uploadPic(uploadImgBean);
                break;
        }
        mTvFeedBackPicNum.setText(String.format(getString(R.string.text_pic_num_tips), String.valueOf(picPathList.size())));
    }

    private void initUploadGrid() {
        picGridAdapter = new UploadPicGridAdapter(context);
        mXlvNoticeGrid.setAdapter(picGridAdapter);
        // The placeholder is created once and reused, so remove and contains find it by reference.
        addPicBean = new UploadImgBean(true);
        picList.add(this.addPicBean);
        picGridAdapter.setData(picList);
        picGridAdapter.setRecItemClick(new RecyclerItemCallback<UploadImgBean, UploadPicGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, UploadImgBean model, int tag, UploadPicGridAdapter.ViewHolder holder) {
                // Tag 0 opens the picture source dialog and tag 2 deletes the item; other tags are
                // ignored.
                switch (tag) {
                    case 0:
                        showDialog2SelectPic();
                        break;
                    case 2:
                        doDeletePic(position);
                        break;
                }
            }
        });
    }

    private void doDeletePic(int current) {
        // Removing the same index from both lists works because they stay aligned, with the
        // placeholder always last.
        picPathList.remove(current);
        picList.remove(current);
        // Example: deleting B from [A, B, C, D] leaves [A, C, D], and the placeholder returns as
        // the fourth item. With fewer pictures it is already present and is not added twice.
        if (picList.size() < PIC_MAX && !picList.contains(addPicBean)) picList.add(addPicBean);
        picGridAdapter.setData(picList);
    }

}
