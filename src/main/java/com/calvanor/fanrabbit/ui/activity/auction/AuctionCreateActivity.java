/*
 * Builds the form for publishing an auction item. The form takes a game account passed in by the
 * caller, server and item-type pickers, name, price, description, contact fields and up to five
 * uploaded pictures. The activity reads the account and server list from its launch extras. It
 * then restores any draft cached for the current user and asks its nested presenter for item types
 * and default contact details. Each chosen picture is uploaded through a token fetched from the
 * config service, and the returned URL is stored on the media item. On submit, every field is
 * checked in turn and the presenter posts the item. Backing out offers to save the draft to the
 * cache under the user's id plus "mtfobj", or to drop it.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameAccountVerifyResultBean;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.localbean.PickerSimpleBean;
import com.calvanor.fanrabbit.domain.services.AuctionLoader;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.helper.CacheHelper;
import com.calvanor.fanrabbit.helper.PickerHelper;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyAuctionActivity;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.ui.dialog.SimpleWarningDialog;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.widget.recyclerview.itemDecoration.GridLayoutDecoration;
import com.calvanor.fanrabbit.widget.text.DigitialTextWatcher;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AuctionCreateActivity extends BaseActivity<AuctionCreateActivity.ServiceOrderCreatePresenter> {


    //拍卖商品发布
    @BindView(R.id.tvGameAccount)
    TextView tvGameAccount;
    @BindView(R.id.tvGameZone)
    TextView tvGameZone;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.rvPic)
    RecyclerView recyclerView;
    @BindView(R.id.etGoodsName)
    EditText etGoodsName;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvSubmit)
    TextView mTVFinalPublish;
    @BindView(R.id.tvPicHint)
    View tvPicHint;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etQQ)
    EditText etQQ;
    private GridImageAdapter adapter;
    /**
     * Images shown in the grid; the adapter holds this same list, so adding to or clearing it
     * changes what the grid draws once it is notified.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit passed both to the grid adapter and to the camera and gallery pickers.
     */
    private static final int PIC_MAX = 5;
    /**
     * Launch arguments read in initData; supplies the fixed game account and the raw server list.
     */
    private GoodsPublishActivity.ArgObj argObj;

    /**
     * Server choices wrapped for the picker; stays null only if initData finished early.
     */
    private List<PickerSimpleBean> serverList;

    /**
     * Puts only an "orderType" extra, while initData finishes the activity at once unless the
     * extras carry a serializable "argObj".
     */
    public static void to(Activity context, int orderType) {
        Router.newIntent(context)
                .to(AuctionCreateActivity.class)
                .putInt("orderType", orderType)
                .launch();
    }

    /**
     * Setup order matters: argObj must be read before initViews, because initViews shows the
     * account and loadCache fills the grid that initRV creates.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without argObj there is no account or server list to work with, so the screen closes
        // before any view is touched.
        if (bundle == null || bundle.getSerializable("argObj") == null) {
            finish();
            return;
        }
        argObj = (GoodsPublishActivity.ArgObj) bundle.getSerializable("argObj");
        // The server list is converted once here; showZonePicker later reuses the converted list.
        serverList = getPresenter().parseServerPickerDatas(argObj.serverList);
        initViews();
        setTitleBar("添加拍卖商品");
        // Item types arrive asynchronously through onAuctionInitialSuccess, so the type picker
        // does nothing until that reply lands.
        getPresenter().auctionGoodsInitial();
        etPrice.addTextChangedListener(new DigitialTextWatcher(6, 2, etPrice));
    }

    /**
     * Shows the passed account, then builds the grid before loadCache, because loadCache pushes
     * cached images into the adapter.
     */
    private void initViews() {
        tvGameAccount.setText(argObj.account);
        initRV();
        loadCache();
    }

    private void initRV() {
        // The grid uses four columns, matching the four picture widths used in the spacing sum
        // below.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tapping the adapter's add cell opens the camera-or-album dialog through
        // onAddPicClickListener.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(PIC_MAX);
        recyclerView.setAdapter(adapter);
        // Click positions index selectList directly, and the media type picks which preview opens.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AuctionCreateActivity.this)
                                    .themeStyle(themeId)
                                    .openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AuctionCreateActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AuctionCreateActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            @Override
            public void onItemDel(int position) {
            }
        });
        // Every range callback routes to onChanged, so the hint is refreshed after any insert,
        // remove, move or change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The hint shows only while the adapter reports exactly one item.
                tvPicHint.setVisibility(adapter.getItemCount() == 1 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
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
        // Splits the screen width left after side padding and four 78dp cells into four equal
        // gaps. For example, on a 1080px screen at density 3, this gives 1080 - 90 - 936 = 54, so
        // 54 / 4 = 13.5, which the cast below truncates to 13px.
        int paddingTotle = SizeUtils.dp2px(15) * 2;
        int picWidthTotle = SizeUtils.dp2px(78) * 4;
        double actualPaddingTotle = Math.floor(SizeUtils.getScreenWidth() - paddingTotle - picWidthTotle) * 1.0 / 4;
        int space = SizeUtils.dp2px(12f);
        // Horizontal gap, vertical spacing of 12dp (36px at density 3) and the column count go to
        // the decoration.
        recyclerView.addItemDecoration(new GridLayoutDecoration((int) actualPaddingTotle, space, 4));
        // Storage permission is requested every time the grid is built; when granted, the picker's
        // cached crop and compress files are deleted.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean isGranted) {
                if (isGranted) {
                    // 清空图片缓存，包括裁剪、压缩后的图片
                    PictureFileUtils.deleteCacheDirFile(AuctionCreateActivity.this);
                } else {
                    Toast.makeText(AuctionCreateActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public ServiceOrderCreatePresenter newPresenter() {
        return new ServiceOrderCreatePresenter(context);
    }

    /**
     * Does nothing when no server list was passed. Otherwise, choosing a row sets the shown name
     * and the zone id used on submit, and records the server in the draft.
     */
    public void showZonePicker() {
        if (serverList == null || serverList.size() == 0) {
            return;
        }
        // The first-level index selects the row; the second and third picker levels are ignored.
        OptionsPickerView pickerView = PickerHelper.getCommonStyleOptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            PickerSimpleBean pickerSimpleBean = serverList.get(options1);
            GameAccountVerifyResultBean.GameServerBean gameServerBean = (GameAccountVerifyResultBean.GameServerBean) pickerSimpleBean.getExtraData();
            tvGameZone.setText(gameServerBean.getServerName());
            // The numeric server id is sent as a string; an id of 12 becomes "12".
            zone = gameServerBean.getServerId() + "";
            // cacheAuctionObj is set by loadCache during initData, before any click can reach this
            // picker.
            cacheAuctionObj.gameServerBean = gameServerBean;
        }).build();
        pickerView.setPicker(serverList);
        pickerView.show();
    }

    /**
     * Draft state shared by the pickers, the back dialog and loadCache; it is rebuilt from the
     * cache or created fresh on each launch.
     */
    CacheAuctionObj cacheAuctionObj;


    /**
     * Restores the saved draft for the current user, or starts an empty one when no string is
     * cached. Restored server and type also refill zone and type, so a restored draft can pass
     * those submit checks without reopening the pickers.
     */
    private void loadCache() {
        // The key joins the user id and "mtfobj", so each user has one draft; submit success and
        // the discard choice both remove it.
        String cacheString = CacheHelper.getString(UserInfoManager.getUser().getId() + "mtfobj");
        if (cacheString != null) {
            Type type = new TypeToken<CacheAuctionObj>() {
            }.getType();
            cacheAuctionObj = new Gson().fromJson(cacheString, type);
        } else {
            cacheAuctionObj = new CacheAuctionObj();
        }
        // Cached images keep the uploaded URL in their compress path, so they can be submitted
        // without uploading again.
        selectList.addAll(cacheAuctionObj.imgList);
        adapter.setList(selectList);
        adapter.notifyDataSetChanged();
        GameAccountVerifyResultBean.GameServerBean gameServerBean = cacheAuctionObj.gameServerBean;
        if (gameServerBean != null) {
            tvGameZone.setText(gameServerBean.getServerName());
            zone = gameServerBean.getServerId() + "";
        }
        // Phone and QQ are not in the draft; they come from the server reply in
        // onAuctionInitialSuccess.
        etGoodsName.setText(cacheAuctionObj.goodsName);
        InitObj.TypeBean typeBean = cacheAuctionObj.typeBean;
        if (typeBean != null) {
            tvGoodsType.setText(typeBean.name);
            type = typeBean.id + "";
        }
        etPrice.setText(cacheAuctionObj.goodsPrice);
        etDesc.setText(cacheAuctionObj.goodsDesc);
    }

    /**
     * Item-type choices filled by onAuctionInitialSuccess; null until then.
     */
    private List<PickerSimpleBean> typeList;

    /**
     * Returns silently until the initial request has delivered types. A choice sets the shown
     * name, the type id used on submit and the draft's type.
     */
    public void showTypePicker() {
        if (typeList == null || typeList.size() == 0) {
            return;
        }
        OptionsPickerView pickerView = PickerHelper.getCommonStyleOptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            PickerSimpleBean pickerSimpleBean = typeList.get(options1);
            InitObj.TypeBean typeBean = (InitObj.TypeBean) pickerSimpleBean.getExtraData();
            tvGoodsType.setText(typeBean.name);
            type = typeBean.id + "";
            cacheAuctionObj.typeBean = typeBean;
        }).build();
        pickerView.setPicker(typeList);
        pickerView.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_create;
    }


    /**
     * Both dialog choices open PictureSelector, which returns through onActivityResult.
     */
    private void showDialog2SelectPic() {
        ModifyUserPicDialog dialog = ModifyUserPicDialog.showDialog(this);
        dialog.setOnPickerClickListener(new ModifyUserPicDialog.onPickerClickListener() {
            @Override
            public void onClickToTakePhone() {
                toTake();
            }

            @Override
            public void onClickToFromAlbum() {
                toSelect();
            }
        });
    }

    /**
     * Handed to the grid adapter in initRV; fires when the add cell is tapped.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showDialog2SelectPic();
        }
    };


    /**
     * Routes the base class back action to the same save-or-discard dialog as the hardware back
     * key.
     */
    @Override
    public boolean onBack() {
        onBackAct();
        return false;
    }

    /**
     * Asks whether to keep the current input. The left button discards the draft and the right
     * button saves it; both close the screen.
     */
    private void onBackAct() {
        SimpleWarningDialog warningDialog = new SimpleWarningDialog.Builder(this)
                .setCancelable(true)
                .setRightLabel("确定")
                .setLeftLabel("取消")
                .setWarning("是否保存当前内容？")
                .setOnSubmitListener(new SimpleWarningDialog.OnSubmitListener() {
                    @Override
                    public void onLeftBtnClick() {
                        // The key removal still runs after finish(), because finish() only
                        // schedules the close.
                        finish();
                        CacheHelper.removeKey(UserInfoManager.getUser().getId() + "mtfobj");
                    }

                    @Override
                    public void onRightBtnClick() {
                        // Copies the current text fields into the draft before serialising. The
                        // pickers already wrote the server and type when they were chosen.
                        finish();
                        name = etGoodsName.getText().toString();
                        cacheAuctionObj.goodsName = name;
                        amount = etPrice.getText().toString();
                        cacheAuctionObj.goodsPrice = amount;
                        detail = etDesc.getText().toString();
                        cacheAuctionObj.goodsDesc = detail;
                        // The draft stores the live selection list, including URLs from finished
                        // uploads.
                        cacheAuctionObj.imgList = selectList;
                        String json = new Gson().toJson(cacheAuctionObj);
                        CacheHelper.putString(UserInfoManager.getUser().getId() + "mtfobj", json);
                    }
                })
                .build();
        warningDialog.show();
    }

    @Override
    public void onBackPressed() {
        onBackAct();
    }

    /**
     * Only successful results are handled, and only for the picker request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    // The picker returns the whole selection, so the grid is emptied first. Each
                    // item reappears only when its upload succeeds in onPicUploadSucc.
                    selectList.clear();
                    // Each item starts its own upload, so several can run at once and are appended
                    // in the order they finish.
                    for (LocalMedia media : localMediaList) {
                        Log.i("", "压缩---->" + media.getCompressPath());
                        Log.i("", "原图---->" + media.getPath());
                        Log.i("", "裁剪---->" + media.getCutPath());
                        //上传图片
                        getPresenter().uploadPic(media);
                    }
                    break;
            }
        }
    }

    /**
     * Restricts both camera and gallery to still images.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private int themeId = R.style.picture_default_style;


    /**
     * Passes the current selection, so the picker result is the full set rather than just the new
     * shot.
     */
    private void toTake() {
        // 打开相机
        PictureSelector.create(this)
                .openCamera(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(themeId)//主题样式设置
                .maxSelectNum(PIC_MAX)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .glideOverride(160, 160)
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188); //结果回调onActivityResult code

    }

    /**
     * Like toTake, but browses the gallery with four thumbnails per row and synchronous
     * compression.
     */
    private void toSelect() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(PIC_MAX)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }


    /**
     * The compress path is reused to hold the uploaded image URL, which the submit step reads back
     * as the picture list.
     */
    public void onPicUploadSucc(String path, LocalMedia media) {
        media.setCompressPath(path);
        selectList.add(media);
        adapter.notifyDataSetChanged();
    }


    /**
     * The submit branch checks fields in a fixed order: account, server, name, type, price,
     * description, phone, QQ, then pictures. The first empty one shows its own hint as a toast and
     * stops.
     */
    @OnClick({R.id.tvGameZone, R.id.tvGoodsType, R.id.tvSubmit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGameZone:
                showZonePicker();
                break;
            case R.id.tvGoodsType:
                showTypePicker();
                break;
            case R.id.tvSubmit:
                // Zone and type are not read from views; they were set by the pickers or restored
                // from the draft.
                game_account = tvGameAccount.getText().toString();
                if (Kits.Empty.check(game_account)) {
                    showTs(tvGameAccount.getHint().toString());
                    return;
                }
                if (Kits.Empty.check(zone)) {
                    showTs(tvGameZone.getHint().toString());
                    return;
                }
                name = etGoodsName.getText().toString();
                if (Kits.Empty.check(name)) {
                    showTs(etGoodsName.getHint().toString());
                    return;
                }
                if (Kits.Empty.check(type)) {
                    showTs(tvGoodsType.getHint().toString());
                    return;
                }
                amount = etPrice.getText().toString();
                if (Kits.Empty.check(amount)) {
                    showTs(etPrice.getHint().toString());
                    return;
                }
                detail = etDesc.getText().toString();
                if (Kits.Empty.check(detail)) {
                    showTs(etDesc.getHint().toString());
                    return;
                }
                phone = etPhone.getText().toString();
                if (Kits.Empty.check(phone)) {
                    showTs(etPhone.getHint().toString());
                    return;
                }
                qq = etQQ.getText().toString();
                if (Kits.Empty.check(qq)) {
                    showTs(etQQ.getHint().toString());
                    return;
                }
                // Collects the uploaded URLs kept in each item's compress path; for example, three
                // finished uploads give a list of three URLs.
                List<String> list = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    list.add(localMedia.getCompressPath());
                }
                System.out.println("size=>"+list.size());
                for (String l : list) {
                    System.out.println("l=>"+l);
                }
                // At least one uploaded picture is required; break leaves the method just as the
                // earlier returns do.
                if (list.size() == 0) {
                    showTs("请上传商品图片");
                    break;
                }
                // Values read during validation are passed straight to the presenter, which shows
                // a loading dialog while posting.
                getPresenter().auctionGoodsSave(name, zone, type, amount, phone, qq, game_account, list, detail);
                break;
        }
    }

    /**
     * Form values captured at submit time; name, amount and detail are also written by the back
     * dialog's save choice.
     */
    String name;
    String zone;
    String type;
    String amount;
    String phone;
    String qq;
    String detail;
    String game_account;

    /**
     * Success path: clears the loading dialog and the user's draft, opens the auction list and
     * closes this screen.
     */
    public void onGoodsPublishSucc() {
        dismissLoadingDialog();
        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();

        // The draft is removed so the next visit starts empty.
        CacheHelper.removeKey(UserInfoManager.getUser().getId() + "mtfobj");

        MyAuctionActivity.to(context, 2, 0);
        finish();
    }

    /**
     * Fills the type picker source and pre-fills phone and QQ, but only when the reply has
     * non-empty values, so user input is not blanked.
     */
    public void onAuctionInitialSuccess(InitObj obj) {
        typeList = getPresenter().parseTypePickerDatas(obj.type);
        if (!Kits.Empty.check(obj.phone))
            etPhone.setText(obj.phone);
        if (!Kits.Empty.check(obj.qq))
            etQQ.setText(obj.qq);
    }

    /**
     * Falls back to a fixed failure text when the error carries no message.
     */
    public void onGoodsPublishError(String msg) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(msg)) {
            msg = "提交失败";
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Runs the network work for this screen and calls back into the activity via getV(). It also
     * turns raw server and type lists into picker rows.
     */
    class ServiceOrderCreatePresenter extends BasePresenter<AuctionCreateActivity> {

        private Context mContext;

        public ServiceOrderCreatePresenter(Context context) {
            mContext = context;
        }

        //上传图片
        public void uploadPic(LocalMedia uploadImgBean) {
            // Each upload first fetches a fresh token and domain; the loading dialog opened here
            // is dismissed in the upload callback or on error.
            ConfigLoader.getInstance().getQiNiuInfo()
                    .compose(showLoadingDialog(false, QiNiuBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                        @Override
                        public void onSuccess(QiNiuBean bean) {
                            upload(uploadImgBean, bean);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getV().dismissLoadingDialog();
                            super.onError(throwable);
                        }
                    });
        }

        /**
         * Uploads the original file path, not the compressed one, with no key given, so the stored
         * name is read from the response.
         */
        private void upload(LocalMedia uploadImgBean, QiNiuBean qiznInfo) {
            UploadManager uploadManager = new UploadManager();
            // The callback can arrive after the screen is gone, so a missing view ends it without
            // touching any UI.
            uploadManager.put(uploadImgBean.getPath(), null, qiznInfo.getToken(), (key, info, response) -> {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (getV() == null) return;
                // On success the URL is the domain directly followed by the returned key. The
                // finally block closes the dialog even if the response lacks a key.
                if (info.isOK()) {
                    try {
                        // An empty string sits between the two parts, so the domain must already
                        // end in whatever separator the URL needs.
                        String path = qiznInfo.getDomain() + "" + response.getString("key");
                        getV().onPicUploadSucc(path, uploadImgBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        getV().dismissLoadingDialog();
                    }
                } else {
                    getV().dismissLoadingDialog();
                    getV().showTs(info.error);
                }
            }, null);
        }

        /**
         * Passes the description before the picture list to the loader, which is a different order
         * from this method's own parameters.
         */
        public void auctionGoodsSave(String name, String zone, String type, String amount, String phone, String qq, String game_account, List<String> list, String detail) {
            // Errors run the base handling first, then hand the message to the activity so it can
            // close the dialog and show it.
            AuctionLoader.getInstance().auctionGoodsSave(name, zone, type, amount, phone, qq, game_account, detail, list)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            getV().onGoodsPublishSucc();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            getV().onGoodsPublishError(throwable.getMessage());
                        }
                    });
        }

        /**
         * Loads item types and default contact details; the activity uses them for the type picker
         * and the phone and QQ fields.
         */
        public void auctionGoodsInitial() {
            AuctionLoader.getInstance().auctionGoodsInitial()
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<InitObj>(getV()) {
                        @Override
                        public void onSuccess(InitObj obj) {
                            getV().onAuctionInitialSuccess(obj);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }

        /**
         * Each server becomes a row labelled with its name that carries the server bean as extra
         * data; the zone picker casts it back.
         */
        public List<PickerSimpleBean> parseServerPickerDatas(@NonNull List<GameAccountVerifyResultBean.GameServerBean> serverList) {
            List<PickerSimpleBean> simpleBeanList = new ArrayList<>();
            for (int i = 0; i < serverList.size(); i++) {
                GameAccountVerifyResultBean.GameServerBean serverBean = serverList.get(i);
                simpleBeanList.add(new PickerSimpleBean(serverBean.getServerName(), serverBean));
            }
            return simpleBeanList;
        }

        /**
         * Same wrapping for item types; a null list throws when iterated, so a reply without types
         * fails here.
         */
        public List<PickerSimpleBean> parseTypePickerDatas(List<InitObj.TypeBean> typeBeanList) {
            List<PickerSimpleBean> simpleBeanList = new ArrayList<>();
            for (InitObj.TypeBean bean : typeBeanList) {
                simpleBeanList.add(new PickerSimpleBean(bean.name, bean));
            }
            return simpleBeanList;
        }
    }

    /**
     * Reply shape for the initial request: default contacts and the selectable item types.
     */
    public static class InitObj implements Serializable {

        public String phone;
        public String qq;
        public List<TypeBean> type;

        public static class TypeBean {

            public int id;
            public String name;
        }
    }

    /**
     * Draft saved as JSON in the cache. It keeps the images with their uploaded URLs, the chosen
     * server and type, and the typed name, price and description.
     */
    public static class CacheAuctionObj implements Serializable {
        public List<LocalMedia> imgList = new ArrayList<>();
        public GameAccountVerifyResultBean.GameServerBean gameServerBean;
        public String goodsName;
        public String goodsPrice;
        public String goodsDesc;
        public InitObj.TypeBean typeBean;
    }
}
