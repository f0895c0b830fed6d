/*
 * Runs the second step of publishing a goods listing: it collects name, price, count, description,
 * fields for the chosen category and uploaded pictures, then hands them to
 * GoodsPublishStep2Presenter. initData reads the category from the launch bundle and the game,
 * server and account from the static GoodsPublishActivity.argObj, then initViews shows the rows
 * for that category and attaches text watchers. A grid tap goes through a permission request, a
 * picker dialog, and either the camera or the gallery. The chosen file returns through
 * onActivityResult to the presenter's upload, and onPicUploadSucc adds it to both mPicPathList and
 * the adapter. Every text or picture change reruns checkIfContentAllFilled, which only recolors
 * the publish button; the publish click trims and validates again before building the request.
 */
package com.calvanor.fanrabbit.ui.fragment.ebusiness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GoodsCateBean;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.domain.localbean.GoodsParamsBean;
import com.calvanor.fanrabbit.helper.TipsHelper;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyTransactionActivity;
import com.calvanor.fanrabbit.ui.adapter.GoodsPicUploadGridAdapter;
import com.calvanor.fanrabbit.ui.adapter.viewholder.PicUploadItemVH;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.ui.dialog.SimpleWarningDialog;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.GoodsPublishStep2Presenter;
import com.calvanor.fanrabbit.utils.PictureUtils;
import com.calvanor.fanrabbit.utils.ResUtils;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.utils.StringUtil;
import com.calvanor.fanrabbit.widget.recyclerview.ItemDataWrapper;
import com.calvanor.fanrabbit.widget.recyclerview.itemDecoration.GridLayoutDecoration;
import com.calvanor.fanrabbit.widget.text.DigitialTextWatcher;
import com.calvanor.fanrabbit.widget.tv.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class GoodsPublishStep2Activity extends BaseActivity<GoodsPublishStep2Presenter> {

    /**
     * Path returned by Kits.PHOTO.takePhoto, read back in onActivityResult for PIC_CAMERA; it is
     * saved in the instance state so a recreated activity can still find the photo.
     */
    private String mTempPhotoPath;
    private GoodsPicUploadGridAdapter mAdapter;
    /**
     * Passed to the GoodsPicUploadGridAdapter constructor; PIC_CAMERA and PIC_GALLERY below are
     * the request codes that onActivityResult tells apart.
     */
    private static final int PIC_MAX = 15;
    private static final int PIC_CAMERA = 1;
    private static final int PIC_GALLERY = 2;
    /**
     * Copied from a static field of GoodsPublishActivity, so the earlier step must have set it
     * before this screen starts; its gameId, serverId and account are only used in the publish
     * call.
     */
    private GoodsPublishActivity.ArgObj argObj;
    /**
     * Launch bundle stored under the key "mBundle"; besides giving the category, it is forwarded
     * whole to publishGoods.
     */
    private Bundle mBundle;
    @BindView(R.id.et_goods_publish_step2_product_name)
    EditText mETProductName;
    @BindView(R.id.et_goods_publish_step2_product_price)
    EditText mETProductPrice;
    @BindView(R.id.et_goods_publish_step2_product_count)
    EditText mETProductCount;
    @BindView(R.id.et_goods_publish_step2_product_dec)
    EditText mETProductDec;
    @BindView(R.id.rcy_goods_publish_step2_pictures)
    RecyclerView mRcyPictures;
    private PicUploadItemVH.IPicOperation mPicOperation;
    /**
     * Kept parallel to the adapter's pictures: entries are appended in onPicUploadSucc and removed
     * at the same position in getPicOperation, so index i here matches item i in the adapter list.
     */
    private ArrayList<String> mPicPathList = new ArrayList<String>();
    @BindView(R.id.et_goods_publish_step2_exp_level)
    EditText mETExpLevel;
    @BindView(R.id.cl_goods_publish_step2_exp_level)
    ConstraintLayout mClExpLevel;
    @BindView(R.id.cl_goods_publish_step2_bless_count)
    ConstraintLayout mClBlessCount;
    @BindView(R.id.et_goods_publish_step2_bless_count)
    EditText mETBlessCount;
    @BindView(R.id.cl_goods_publish_step2_rebuild)
    ConstraintLayout mClRebuild;
    @BindView(R.id.et_goods_publish_step2_rebuild)
    EditText mETRebuild;
    @BindView(R.id.cl_goods_publish_step2_equipment_name)
    ConstraintLayout mClEquimentName;
    @BindView(R.id.et_goods_publish_step2_equipment_name)
    EditText mETEquimentName;
    @BindView(R.id.tv_goods_publish_step2_category)
    TextView mTVGoodsCate;
    @BindView(R.id.tv_goods_publish_final)
    TextView mTVFinalPublish;
    /**
     * Its name selects the extra rows, checks and fields in four switches; a name other than 装备,
     * 宠物 or 经验丹 gets no extra row, check or field.
     */
    private GoodsCateBean mGoodsCate;
    private DigitialTextWatcher mExpLevelCountWatcher;
    private DigitialTextWatcher mBlessCountWatcher;
    private DigitialTextWatcher mRebuildCountWatcher;
    private DigitialTextWatcher mProductCountWatcher;
    @BindView(R.id.tv_goods_publish_step2_pic_upload_tips)
    TextView mTVPicTips;

    /**
     * The bundle goes in under "mBundle", the same key initData reads it back with.
     */
    public static void to(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(GoodsPublishStep2Activity.class).putBundle
                ("mBundle", bundle).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_publish_step2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        argObj = GoodsPublishActivity.argObj;
        mBundle = getIntent().getBundleExtra("mBundle");
        // The bundle must carry a GoodsCateBean under "arg_goods_cate"; every category switch
        // calls getCateName on it without a null check.
        mGoodsCate = (GoodsCateBean) mBundle.getSerializable("arg_goods_cate");
        initViews();
        setTitleBar("商品发布");
        setTitleBarLeftEvent((v) -> {
            onBackAct();
        });
    }

    private void initViews() {
        // Starts in the same gray colors as the unfilled branch of checkIfContentAllFilled,
        // because nothing is filled yet.
        mTVFinalPublish.setTextColor(Color.parseColor("#999999"));
        mTVFinalPublish.setBackgroundColor(ResUtils.getColor(R.color.gray_thick));
        // Price has its own DigitialTextWatcher with arguments 5 and 2, while count fields use 6
        // and 0; mTextWatcher is added to each required field so that any edit recomputes the
        // button state.
        mETProductPrice.addTextChangedListener(new DigitialTextWatcher(5, 2, mETProductPrice));
        mETProductPrice.addTextChangedListener(mTextWatcher);
        mETProductName.addTextChangedListener(mTextWatcher);
        mETProductCount.addTextChangedListener(mTextWatcher);
        mETProductDec.addTextChangedListener(mTextWatcher);
        // The null checks here and below attach each digit watcher only once per field, even if
        // initViews ran again.
        if (mProductCountWatcher == null) {
            mProductCountWatcher = new DigitialTextWatcher(6, 0, mETProductCount);
            mETProductCount.addTextChangedListener(mProductCountWatcher);
        }
        // 宠物 rows get digit watchers but not mTextWatcher, which matches checkIfContentAllFilled
        // asking nothing of them; 装备 and 经验丹 fields do feed the button state.
        switch (mGoodsCate.getCateName()) {
            case "装备":
                mClEquimentName.setVisibility(View.VISIBLE);
                mETEquimentName.addTextChangedListener(mTextWatcher);
                break;
            case "宠物":
                mClBlessCount.setVisibility(View.VISIBLE);
                mClRebuild.setVisibility(View.VISIBLE);
                if (mBlessCountWatcher == null) {
                    mBlessCountWatcher = new DigitialTextWatcher(6, 0, mETBlessCount);
                    mETBlessCount.addTextChangedListener(mBlessCountWatcher);
                }
                if (mRebuildCountWatcher == null) {
                    mRebuildCountWatcher = new DigitialTextWatcher(6, 0, mETRebuild);
                    mETRebuild.addTextChangedListener(mRebuildCountWatcher);
                }
                break;
            case "经验丹":
                mClExpLevel.setVisibility(View.VISIBLE);
                if (mExpLevelCountWatcher == null) {
                    mExpLevelCountWatcher = new DigitialTextWatcher(6, 0, mETExpLevel);
                    mETExpLevel.addTextChangedListener(mExpLevelCountWatcher);
                    mETExpLevel.addTextChangedListener(mTextWatcher);
                }
                break;
        }
        mTVGoodsCate.setText(mGoodsCate.getCateName());
        initRecycleView();

    }

    private void initRecycleView() {
        // Four columns; the same count is given to GridLayoutDecoration and used in the spacing
        // sum below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mRcyPictures.setLayoutManager(gridLayoutManager);
        // Any item click opens the picture picker; the position and item passed in are ignored.
        mAdapter = new GoodsPicUploadGridAdapter(context, PIC_MAX, (position, item) -> {
            showDialog2SelectPic();
        });
        mRcyPictures.setAdapter(mAdapter);
        // Every range callback is routed to onChanged, so the tip's visibility is recomputed after
        // any insert, removal, move or change.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // An item count of one is treated as no uploaded picture, the same threshold
                // checkIfContentAllFilled uses with > 1; the tip is then shown, otherwise hidden
                // but still taking its space.
                if (mAdapter.getItemCount() == 1) {
                    mTVPicTips.setVisibility(View.VISIBLE);
                } else {
                    mTVPicTips.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object
                    payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                onChanged();
            }
        });
        int margin = SizeUtils.dp2px(15);
        int itemWidth = SizeUtils.dp2px(78);
        int screenWidth = SizeUtils.getScreenWidth();
        // Remaining width shared among the gaps of a 4-column row
        int hSpace = (int) (Math.floor((screenWidth - margin * 2 - itemWidth * 4)) * 1.0 / 14);
        int vSpace = SizeUtils.dp2px(12); //12dp
        mRcyPictures.addItemDecoration(new GridLayoutDecoration(hSpace, vSpace, 4));
    }

    @Override
    public GoodsPublishStep2Presenter newPresenter() {
        return new GoodsPublishStep2Presenter(context);
    }

    private void showDialog2SelectPic() {
        // RxPermissions emits true only when every listed permission is granted; the result is
        // observed on the main thread because a dialog is shown from it.
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((granted) -> {
            if (granted) {
                ModifyUserPicDialog.showDialog(this).setOnPickerClickListener(new
                        ModifyUserPicDialog.onPickerClickListener() {
                    @Override
                    public void onClickToTakePhone() {
                        // The returned path is kept for onActivityResult, since the camera result
                        // under PIC_CAMERA is handled using this stored path.
                        mTempPhotoPath = Kits.PHOTO.takePhoto(GoodsPublishStep2Activity.this,
                                "com.calvanor.fanrabbit", PIC_CAMERA);
                    }

                    @Override
                    public void onClickToFromAlbum() {
                        // Single-selection gallery without a camera tile; the pictures already
                        // chosen are passed as origin, and the result arrives under PIC_GALLERY.
                        MultiImageSelector.create(context).showCamera(false).single().origin
                                (mPicPathList).start(GoodsPublishStep2Activity.this, PIC_GALLERY);
                    }
                });
            } else {
                // If any permission is refused, no picker opens; the user is pointed to the app's
                // settings with an authorization message.
                showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onRestoreInstanceState can restore the camera output path if the activity
        // is recreated while the camera app is in front.
        outState.putString("temp_photo_path", mTempPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only fills the field when it is still empty, so a path set after creation is not
        // overwritten by the saved copy.
        if (mTempPhotoPath == null) {
            mTempPhotoPath = savedInstanceState.getString("temp_photo_path");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PIC_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    //拍照
                    Uri uri = Uri.parse(mTempPhotoPath);
                    String path = uri.getPath();
                    PictureUtils.galleryAddPic(mTempPhotoPath, context);
                    UploadImgBean uploadImgBean = new UploadImgBean(path);
                    getPresenter().uploadPic(uploadImgBean);
                } else {
                    // A canceled or failed camera or gallery result leaves the picture list
                    // unchanged.
                    return;
                }
                break;
            case PIC_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    //从相册选择图片回来
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    if (result != null && result.size() >= 1) {
                        UploadImgBean uploadImgBean = new UploadImgBean(result.get(0));
                        getPresenter().uploadPic(uploadImgBean);
                    }
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the uploaded image to the path list and to the adapter in the same call, keeping
     * both in step, then refreshes the publish button.
     */
    public void onPicUploadSucc(UploadImgBean uploadImgBean) {
        mPicPathList.add(uploadImgBean.getImgUri());
        mAdapter.addPic(uploadImgBean, getPicOperation());
        checkIfContentAllFilled();
    }

    public PicUploadItemVH.IPicOperation getPicOperation() {
        if (mPicOperation == null) {
            // One removal callback is created lazily and shared by every picture item; it removes
            // the same position from the adapter and from mPicPathList so the two stay aligned.
            mPicOperation = (position, item) -> {
                mAdapter.removePic(position);
                mPicPathList.remove(position);
                checkIfContentAllFilled();
            };
        }
        return mPicOperation;
    }

    /**
     * Shared by all required text fields; any edit rechecks whether the form is complete.
     */
    private SimpleTextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            checkIfContentAllFilled();
        }
    };

    /**
     * 检查是否所有输入框、图片、商品类目是否都填过，只要有一个没填，发布按钮显示为灰色状态。
     * 否则改变最后的发布按钮为可发布的颜色
     */
    private void checkIfContentAllFilled() {
        // More than one adapter item is needed before any text field is even checked, so a form
        // with no uploaded picture stays gray.
        boolean isFullFilled = mAdapter.getItemCount() > 1;
        if (isFullFilled) {
            isFullFilled = !TextUtils.isEmpty(mETProductName.getText().toString()) &&
                    !TextUtils.isEmpty(mETProductPrice.getText().toString()) &&
                    !TextUtils.isEmpty(mETProductCount.getText().toString()) &&
                    !TextUtils.isEmpty(mETProductDec.getText().toString());
        }
        if (isFullFilled) {
            // 装备 also needs an equipment name and 经验丹 an experience level; 宠物 adds no requirement.
            switch (mGoodsCate.getCateName()) {
                case "装备":
                    isFullFilled = !TextUtils.isEmpty(mETEquimentName.getText().toString());
                    break;
                case "经验丹":
                    isFullFilled = !TextUtils.isEmpty(mETExpLevel.getText().toString());
                    break;
                case "宠物":
                    break;
            }
        }
        // Only colors change; the click handler stays active, which is why onPublishClick
        // validates everything again.
        if (isFullFilled) {
            mTVFinalPublish.setTextColor(Color.parseColor("#000000"));
            mTVFinalPublish.setBackgroundColor(ResUtils.getColor(R.color.tintColor));
        } else {
            mTVFinalPublish.setTextColor(Color.parseColor("#999999"));
            mTVFinalPublish.setBackgroundColor(ResUtils.getColor(R.color.gray_thick));
        }
    }

    @OnClick(R.id.tv_goods_publish_final)
    void onPublishClick() {
        // Trimming first means the checks below see cleaned text; each setText also fires
        // mTextWatcher, so the button color updates too.
        trimAllInputs();
        boolean isSuccess = true;
        // Replaced by the message for the first field that fails; the checks stop at that field
        // because each later block runs only while isSuccess is true.
        String tips = "请输入完整信息";

        if (isSuccess) {
            isSuccess = !TextUtils.isEmpty(mETProductName.getText().toString());
            if (!isSuccess) {
                tips = TipsHelper.getFullFillTips("商品名称");
            }
        }
        if (isSuccess) {
            isSuccess = !TextUtils.isEmpty(mETProductPrice.getText().toString());
            if (!isSuccess) {
                tips = TipsHelper.getFullFillTips("商品价格");
            } else {
                float priceFloat = Float.parseFloat(mETProductPrice.getText().toString());
                // Prices below 1 are rejected, e.g. 0.5; 1 itself passes.
                if (priceFloat < 1) {
                    isSuccess = false;
                    tips = "商品价格不得低于1元";
                } else {
                    // Keep at most two decimal places
                    float value = (float) (Math.floor(priceFloat * 100) / 100);
                    if (value != priceFloat) {
                        mETProductPrice.setText(value + "");
                    }
                }
            }
        }
        if (isSuccess) {
            // Same per-category requirements as checkIfContentAllFilled, now with a named message;
            // 宠物 needs nothing extra.
            switch (mGoodsCate.getCateName()) {
                case "装备":
                    isSuccess = !TextUtils.isEmpty(mETEquimentName.getText().toString());
                    if (!isSuccess) {
                        tips = TipsHelper.getFullFillTips("装备名称");
                    }
                    break;
                case "经验丹":
                    isSuccess = !TextUtils.isEmpty(mETExpLevel.getText().toString());
                    if (!isSuccess) {
                        tips = TipsHelper.getFullFillTips("经验等级");
                    }
                    break;
                case "宠物":
                    break;
            }
        }
        if (isSuccess) {
            isSuccess = !TextUtils.isEmpty(mETProductCount.getText().toString());
            if (!isSuccess) {
                tips = TipsHelper.getFullFillTips("商品数量");
            } else {
                // The count must be non-empty and must parse to a nonzero int; "0" gives the
                // zero-count message.
                boolean isZero = Integer.parseInt(mETProductCount.getText().toString()) == 0;
                if (isZero) {
                    isSuccess = false;
                    tips = "物品数量不能为0";
                }
            }
        }
        if (isSuccess) {
            isSuccess = !TextUtils.isEmpty(mETProductDec.getText().toString());
            if (!isSuccess) {
                tips = TipsHelper.getFullFillTips("商品描述");
            }
        }

        if (isSuccess) {
            // Checked last, so a missing picture is reported only when every text field is valid.
            isSuccess = mPicPathList.size() > 0;
            if (!isSuccess) {
                tips = "至少选择一张图片！";
            }
        }

        if (isSuccess) {
            // Each value is trimmed again; for 宠物 the blessing and rebuild counts are sent as
            // typed, empty or not.
            GoodsParamsBean goodsParamsBean = new GoodsParamsBean();
            goodsParamsBean.setProductName(mETProductName.getText().toString().trim());
            goodsParamsBean.setProductPrice(mETProductPrice.getText().toString().trim());
            goodsParamsBean.setProductCount(mETProductCount.getText().toString().trim());
            goodsParamsBean.setProductDec(mETProductDec.getText().toString().trim());
            switch (mGoodsCate.getCateName()) {
                case "装备":
                    goodsParamsBean.setEquimentName(mETEquimentName.getText().toString().trim());
                    break;
                case "经验丹":
                    goodsParamsBean.setExpLevel(mETExpLevel.getText().toString().trim());
                    break;
                case "宠物":
                    goodsParamsBean.setBlessing(mETBlessCount.getText().toString().trim());
                    goodsParamsBean.setRebuildCount(mETRebuild.getText().toString().trim());
                    break;
            }
            // Image keys, not local paths, are sent: item i of the adapter list is cast to
            // ItemDataWrapper holding an UploadImgBean, relying on the first mPicPathList.size()
            // entries being the uploaded pictures in the same order.
            List<String> picKeyList = new ArrayList<>();
            List list = mAdapter.getListData();
            for (int i = 0; i < mPicPathList.size(); i++) {
                picKeyList.add(((UploadImgBean) ((ItemDataWrapper) list.get(i)).getData()).getImgKey());
            }

            // The static argObj and the launch bundle go along with the form fields; the outcome
            // comes back through onGoodsPublishSucc or onGoodsPublishError.
            getPresenter().publishGoods(argObj.gameId, argObj.serverId, argObj.account,
                    mBundle, goodsParamsBean, picKeyList);
        } else {
            // Shows the single message set by the first failed check.
            Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Text fields are trimmed; numeric fields go through StringUtil.trimZeroOnHeader instead of
     * trim, and only the visible category's fields are touched.
     */
    private void trimAllInputs() {
        mETProductName.setText(mETProductName.getText().toString().trim());
        mETProductCount.setText(StringUtil.trimZeroOnHeader(mETProductCount.getText().toString
                ()));
        mETProductPrice.setText(StringUtil.trimZeroOnHeader(mETProductPrice.getText().toString
                ()));
        mETProductDec.setText(mETProductDec.getText().toString().trim());
        switch (mGoodsCate.getCateName()) {
            case "装备":
                mETEquimentName.setText(mETEquimentName.getText().toString().trim());
                break;
            case "经验丹":
                mETExpLevel.setText(mETExpLevel.getText().toString().trim());
                break;
            case "宠物":
                mETBlessCount.setText(StringUtil.trimZeroOnHeader(mETBlessCount.getText()
                        .toString()));
                mETRebuild.setText(StringUtil.trimZeroOnHeader(mETRebuild.getText().toString()));
                break;
        }
    }

    /**
     * Closes the loading dialog, opens MyTransactionActivity with arguments 2 and 1, then
     * finishes, so going back does not return to this form.
     */
    public void onGoodsPublishSucc() {
        dismissLoadingDialog();
        Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
        MyTransactionActivity.toMyTransactionActivity2(context, 2, 1);
        finish();
    }

    /**
     * Falls back to a generic failure message when the given message is null or empty; the form
     * stays open so the user can retry.
     */
    public void onGoodsPublishError(String msg) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(msg)) {
            msg = "发布失败";
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onBack() {
        onBackAct();
        return false;
    }

    /**
     * The right button (确定) finishes the activity; the left button (取消) has an empty handler, so
     * the form stays as it was.
     */
    private void onBackAct() {
        new SimpleWarningDialog.Builder(this)
                .setCancelable(true)
                .setRightLabel("确定")
                .setLeftLabel("取消")
                .setWarning("是否退出商品发布")
                .setOnSubmitListener(new SimpleWarningDialog.OnSubmitListener() {
                    @Override
                    public void onRightBtnClick() {
                        finish();
                    }
                    @Override
                    public void onLeftBtnClick() {}
                })
                .build()
                .show();
    }

    @Override
    public void onBackPressed() {
        onBackAct();
    }
}
