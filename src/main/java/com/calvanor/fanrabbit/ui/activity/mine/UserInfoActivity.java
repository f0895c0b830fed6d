/*
 * Shows the logged-in user's profile and sends each edit to the server as it is made. On every
 * resume the cached user from UserInfoManager is drawn at once, then a fresh copy is fetched and
 * drawn over it through onUserInfoSuccess. Nickname and introduction are edited on their own
 * screens. Gender and birthday are picked in dialogs and sent straight to
 * UserInfoPresenter.usersUpdate. The avatar goes through a permission request, a choice of camera
 * or album, and onActivityResult, which uploads the chosen file.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.ui.presenter.mine.UserInfoPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.PictureUtils;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * The signed-in user's own profile: avatar (camera or album, uploaded), nickname, gender,
 * birthday and introduction. Each change is sent at once; the screen then shows the server's copy.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements View.OnClickListener {

    /**
     * Request codes for the camera and the album pickers, matched again in onActivityResult.
     */
    private static final int PIC_CAMERA = 1;
    private static final int PIC_GALLERY = 2;
    /** Gender codes as the server keeps them: 1 male, 2 female, 3 not shown. */
    private static final String[] GENDER_CODES = {"1", "2", "3"};

    ImageView mIvPic;
    TextView mTvNickname;
    TextView mTvGender;
    TextView mTvBirthday;
    TextView mTvDesc;
    /**
     * Path returned when the camera is launched. It is kept here because the camera's result
     * intent is not read for it; onActivityResult uploads from this path.
     */
    private String mTempPhotoPath;

    public static void toUserInfoActivity(Activity activity) {
        Router.newIntent(activity).to(UserInfoActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_user_info));
        mIvPic = findViewById(R.id.iv_user_info_pic);
        mTvNickname = findViewById(R.id.tv_user_info_nickname);
        mTvGender = findViewById(R.id.tv_user_info_gender);
        mTvBirthday = findViewById(R.id.tv_user_info_birthday);
        mTvDesc = findViewById(R.id.tv_user_info_desc);
        for (int id : new int[]{R.id.rl_user_info_pic, R.id.rl_user_info_nickname, R.id.rl_user_info_gender,
                R.id.rl_user_info_birthday, R.id.rl_user_info_desc}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the cached copy first so the screen is not blank while getUserInfo runs; the
        // server's copy then replaces it.
        showUser(UserInfoManager.getUser());
        getPresenter().getUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    public void onUserInfoSuccess(UserInfoBean user) {
        showUser(user);
    }

    /**
     * Does nothing on null, which covers no cached user. A missing avatar falls back to the
     * default picture.
     */
    private void showUser(UserInfoBean user) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getAvatar())) {
            mIvPic.setImageResource(R.drawable.ic_def_user_pic);
        } else {
            GlideUtil.loadNormalImage(context, user.getAvatar(), mIvPic);
        }
        mTvNickname.setText(user.getUsername());
        int gender = genderIndex(user.getGender());
        // The gender label comes from R.array.user_genders at the code's index, so that array must
        // list genders in GENDER_CODES order. An unknown or null code gives index -1 and a blank
        // label.
        mTvGender.setText(gender < 0 ? "" : getResources().getStringArray(R.array.user_genders)[gender]);
        mTvBirthday.setText(user.birthday);
        mTvDesc.setText(introduction(user));
    }

    /**
     * Maps a server code to its position in GENDER_CODES: "1" gives 0, "3" gives 2, anything else
     * gives -1.
     */
    private static int genderIndex(String code) {
        for (int i = 0; i < GENDER_CODES.length; i++) {
            if (GENDER_CODES[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Prefers the introduction inside the profile object; the top-level introduction field is used
     * only when there is no profile.
     */
    private static String introduction(UserInfoBean user) {
        return user.getProfile() != null ? user.getProfile().getIntroduction() : user.introduction;
    }

    @Override
    public void onClick(View view) {
        // Edits need the cached user's id. With no cached user every row ignores the click.
        UserInfoBean user = UserInfoManager.getUser();
        if (user == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_user_info_pic:
                selectPic();
                break;
            case R.id.rl_user_info_nickname:
                ModifyNickNameActivity.toModifyNickNameActivity(context, user.getId(), user.getUsername());
                break;
            case R.id.rl_user_info_gender:
                // Dialog row `which` indexes GENDER_CODES directly, so picking the second row
                // sends "2". The null arguments leave the other fields out of the update.
                new AlertDialog.Builder(context)
                        .setItems(R.array.user_genders, (dialog, which) ->
                                getPresenter().usersUpdate(user.getId(), null, GENDER_CODES[which], null))
                        .show();
                break;
            case R.id.rl_user_info_birthday:
                // The picker opens on today's month and day, 18 years back.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(context, (picker, year, month, day) ->
                        getPresenter().usersUpdate(user.getId(), null, null,
                                String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)),
                        calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.rl_user_info_desc:
                // The last argument is PIC_GALLERY + 1, i.e. 3, a value apart from the two picture
                // request codes.
                ModifyDescActivity.toModifyDescActivity(context, user.getId(), introduction(user), PIC_GALLERY + 1);
                break;
            default:
                break;
        }
    }

    private void selectPic() {
        // RxPermissions emits true only if all three permissions are granted. Any refusal shows an
        // alert leading to the app's settings page and opens no picker.
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                        return;
                    }
                    ModifyUserPicDialog.showDialog(context).setOnPickerClickListener(new ModifyUserPicDialog.onPickerClickListener() {
                        @Override
                        public void onClickToTakePhone() {
                            // The path is saved for onActivityResult, which uploads this file.
                            mTempPhotoPath = Kits.PHOTO.takePhoto(context, "com.calvanor.fanrabbit", PIC_CAMERA);
                        }

                        @Override
                        public void onClickToFromAlbum() {
                            // Single selection without a camera tile; the result comes back under
                            // request code PIC_GALLERY.
                            MultiImageSelector.create(context).showCamera(false).single()
                                    .start(context, PIC_GALLERY);
                        }
                    });
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers return nothing to upload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PIC_CAMERA && mTempPhotoPath != null) {
            // The photo is added to the device gallery before upload. Uri.parse(...).getPath()
            // turns the stored string into a plain file path.
            PictureUtils.galleryAddPic(mTempPhotoPath, this);
            getPresenter().uploadPic(Uri.parse(mTempPhotoPath).getPath());
        } else if (requestCode == PIC_GALLERY && data != null) {
            // The selector returns its picks as a string list under "select_result"; with single
            // mode only the first entry is used.
            List<String> selected = data.getStringArrayListExtra("select_result");
            if (selected != null && !selected.isEmpty()) {
                getPresenter().uploadPic(selected.get(0));
            }
        }
    }
}
