/*
 * Lets the user file a customer-service appeal of one of six types: a game problem, a phone
 * rebind, a charge problem, a cheat report, game feedback or another appeal. The chosen type
 * decides which form fields show, which of them are checked on submit and whether pictures are
 * required. On launch the activity asks the presenter for the type's setup data, and the zone list
 * it returns feeds the zone picker. Each picture taken or picked is uploaded to Qiniu through the
 * presenter and then added both to mPicPathList and to the grid adapter. Submit validates the form
 * and sends the fields and the uploaded picture keys, closing the screen on success.
 */
package com.calvanor.fanrabbit.ui.activity.customerservice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.domain.localbean.PickerSimpleBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.ServiceOrderLoader;
import com.calvanor.fanrabbit.helper.PickerHelper;
import com.calvanor.fanrabbit.ui.adapter.GoodsPicUploadGridAdapter;
import com.calvanor.fanrabbit.ui.adapter.viewholder.PicUploadItemVH;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.utils.PictureUtils;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.widget.recyclerview.ItemDataWrapper;
import com.calvanor.fanrabbit.widget.recyclerview.itemDecoration.GridLayoutDecoration;
import com.calvanor.fanrabbit.widget.text.DigitialTextWatcher;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ServiceOrderCreateActivity extends BaseActivity<ServiceOrderCreateActivity.ServiceOrderCreatePresenter> {

    /**
     * Type codes run from 1 to 6. titleArray is indexed by code minus one, and the same code is
     * sent to the server as the appeal type.
     */
    public static final int TYPE_GAME_EXCEPTION = 1;//游戏异常
    public static final int TYPE_BIND_PHONE = 2;//重置手机号
    public static final int TYPE_CHARGE = 3;//充值问题
    public static final int TYPE_OUT_HANDING = 4;//外挂投诉
    public static final int TYPE_GAME_FEEDBACK = 5;//游戏建议
    public static final int TYPE_OTHER_FEEDBACK = 6;//其他申诉

    
    @BindView(R.id.etGameAccount)
    EditText etGameAccount;
    @BindView(R.id.tvZoneNamePlacer)
    TextView tvZoneNamePlacer;
    @BindView(R.id.tvGameZone)
    TextView tvGameZone;
    @BindView(R.id.tvNickPlacer)
    TextView tvNickPlacer;
    @BindView(R.id.etGameNick)
    EditText etGameNick;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.rvPic)
    RecyclerView mRcyPictures;
    @BindView(R.id.tvImgIsShow)
    TextView tvImgIsShow;
    @BindView(R.id.tvOrderImageShow)
    TextView tvOrderImageShow;
    @BindView(R.id.viewTypeBindPhone)
    View viewTypeBindPhone;
    @BindView(R.id.viewTypeCharge)
    View viewTypeCharge;
    @BindView(R.id.etChargeMoney)
    EditText etChargeMoney;
    @BindView(R.id.tvRegistDate)
    TextView tvRegistDate;
    @BindView(R.id.tvLoginDate)
    TextView tvLoginDate;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.etRegistCity)
    EditText etRegistCity;
    @BindView(R.id.etLoginCity)
    EditText etLoginCity;
    @BindView(R.id.viewTypeOutHanding)
    View viewTypeOutHanding;
    @BindView(R.id.etLine)
    EditText etLine;
    /**
     * Submission values are read from the form only when submit is pressed. Fields that the chosen
     * type does not collect keep their current value (null for strings, 0 for amount) and are
     * still passed to customerAppealCreate.
     */
    String detail;
    String last_login_city;
    String last_login_at;
    String register_city;
    String register_at;
    String line;
    float amount;
    String qq;
    String game_account;
    String game_id;
    String game_username;
    String zone_id;

    /**
     * 拍照标识
     */
    private static final int PIC_CAMERA = 1;
    /**
     * 相册标识
     */
    private static final int PIC_GALLERY = 2;
    /**
     * 图片上传最大数
     */
    private static final int PIC_MAX = 5;
    /**
     * 图片上传集合
     */
    private ArrayList<String> mPicPathList = new ArrayList<>();


    /**
     * 图片上传临时文件（拍照）
     */
    private String mTempPhotoPath;

    /**
     * The grid adapter's item list must stay index-aligned with mPicPathList, because submit reads
     * adapter item i for each path index i.
     */
    private GoodsPicUploadGridAdapter mAdapter;

    /**
     * A single delete callback is created lazily by getPicOperation and shared by every picture
     * item.
     */
    private PicUploadItemVH.IPicOperation mPicOperation;
    /**
     * This default is overwritten in initData by the intent extra, which falls back to the same
     * value when it is absent.
     */
    int orderType = TYPE_GAME_EXCEPTION;
    String[] titleArray = {"游戏异常", "重置手机号", "充值问题", "外挂投诉", "游戏建议", "其他申诉"};
    @BindView(R.id.tvSubmit)
    TextView mTVFinalPublish;


    /**
     * Passes the type as the "orderType" extra, which initData reads back.
     */
    public static void to(Activity activity, int type) {
        Router.newIntent(activity)
                .to(ServiceOrderCreateActivity.class)
                .putInt("orderType", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The type must be 1 to 6 for the title lookup below. For example, TYPE_CHARGE (3) reads
        // titleArray[2], "充值问题".
        orderType = getIntent().getIntExtra("orderType", TYPE_GAME_EXCEPTION);
        initViews();
        setTitleBar(titleArray[orderType - 1]);
        // The setup request runs asynchronously, so serverList stays null and the zone picker does
        // nothing until onCustomerInitialSuccess arrives.
        getPresenter().customerAppealInitial(orderType);
    }

    /**
     * Each type adjusts only its own labels, hints and extra sections. For the types whose
     * example-image hint is a plain size notice, the hint's drawable is cleared and it is
     * disabled, so tapping it does not open the example screen.
     */
    private void initViews() {
        if (orderType == TYPE_GAME_EXCEPTION) {
            etDesc.setHint("请尽量详细描述所遇到问题的情况，不少于20个字，1000字内");
            tvOrderImageShow.setText("图片大小上限为2M，且需为JPG、PNG或GIF格式");
            tvOrderImageShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvOrderImageShow.setEnabled(false);

        }
        if (orderType == TYPE_BIND_PHONE) {
            viewTypeBindPhone.setVisibility(View.VISIBLE);
            tvOrderImageShow.setText("请按照示例上传带有时间和订单号的详细扣费截图");
        }
        if (orderType == TYPE_CHARGE) {
            viewTypeCharge.setVisibility(View.VISIBLE);
            // Limits the charge amount input with the parameters 6 and 2, so that submit can parse
            // it as a float.
            etChargeMoney.addTextChangedListener(new DigitialTextWatcher(6, 2, etChargeMoney));
            tvOrderImageShow.setText("请按照示例提供最近近期30天内的充值记录截图，如账号总充值金额≥500元，请提供3张以上近期充值记录截图");
        }
        if (orderType == TYPE_OUT_HANDING) {
            viewTypeOutHanding.setVisibility(View.VISIBLE);
            tvZoneNamePlacer.setText("举报区服");
            tvNickPlacer.setText("举报角色名");
            etGameNick.setHint("请填写举报的游戏角色名");
            tvOrderImageShow.setText("图片大小上限为2M，且需为JPG、PNG或GIF格式");
            tvOrderImageShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvOrderImageShow.setEnabled(false);

        }
        if (orderType == TYPE_GAME_FEEDBACK) {
            etGameNick.setHint("请填写游戏角色名");
            tvOrderImageShow.setText("图片大小上限为2M，且需为JPG、PNG或GIF格式");
            tvOrderImageShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvOrderImageShow.setEnabled(false);
            // Feedback types hide this label because, unlike types 1 to 4, they do not require a
            // picture on submit.
            tvImgIsShow.setVisibility(View.GONE);
        }
        if (orderType == TYPE_OTHER_FEEDBACK) {
            tvOrderImageShow.setText("图片大小上限为2M，且需为JPG、PNG或GIF格式");
            tvOrderImageShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvOrderImageShow.setEnabled(false);
            tvImgIsShow.setVisibility(View.GONE);
        }
        // The grid is built after the type-specific setup and is the same for every type.
        initRecycleView();
    }

    private void initRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        mRcyPictures.setLayoutManager(layoutManager);
        // The adapter is capped at PIC_MAX items, and its add-button click starts the permission
        // and source-choice flow.
        mAdapter = new GoodsPicUploadGridAdapter(context, PIC_MAX, (position, item) -> {
            // 添加按钮
            showDialog2SelectPic();
        });
        mRcyPictures.setAdapter(mAdapter);
        // Every range notification is routed into onChanged, so all adapter changes reach one
        // method. That method itself only defers to super.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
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
        int padding = SizeUtils.dp2px(15);
        int item_wid = SizeUtils.dp2px(78);
        int screenWidth = SizeUtils.getScreenWidth();
        //计算出横向间距
        int xSpace = (int) (Math.floor(screenWidth - padding * 2 - 4 * item_wid) * 1.0 / (4));
        int ySpace = SizeUtils.dp2px(12);
        // Spacing between the 4 columns uses xSpace, and spacing between rows uses a fixed 12dp.
        mRcyPictures.addItemDecoration(new GridLayoutDecoration(xSpace, ySpace, 4));

    }

    @Override
    public ServiceOrderCreatePresenter newPresenter() {
        return new ServiceOrderCreatePresenter(context);

    }

    /**
     * Dates can be picked from 1970-01-01 up to the current moment, and the picker opens at now.
     * The flag chooses whether the formatted result goes to the last-login field or the
     * registration field.
     */
    private void showDateSelectDialog(boolean isLoginDate) {
        Calendar calendar = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        calendar.set(1970, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            if (isLoginDate) {
                tvLoginDate.setText(Kits.Date.getYmd(date));
            } else {
                tvRegistDate.setText(Kits.Date.getYmd(date));

            }
        }).setRangDate(calendar, endDate)
                .setDate(endDate)
                .setCancelColor(getResources().getColor(R.color.picker_cancel))
                .setSubmitColor(getResources().getColor(R.color.picker_confirm))
                .setSubCalSize(15)
                .build();
        pvTime.show();
    }

    /**
     * 选择区服
     */
    public void showZonePicker() {
        // Returns silently before the setup data arrives, or when the server returned no zones.
        if (serverList == null || serverList.size() == 0) {

            return;
        }
        OptionsPickerView pvOptions = PickerHelper.getCommonStyleOptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // options1 indexes serverList, whose extra data is the ZoneListBean set by
            // parseServerPickerDatas. The zone's name is shown and its numeric id is stored as a
            // string for submit.
            InitObj.ZoneListBean areaBean = (InitObj.ZoneListBean) serverList.get(options1).getExtraData();
            tvGameZone.setText(areaBean.name);
            zone_id = areaBean.id + "";
        }).build();
        pvOptions.setPicker(serverList);
        pvOptions.show();
    }

    private void showDialog2SelectPic() {
        // Camera and both storage permissions are requested together. The dialog opens only if all
        // of them are granted; otherwise the user is pointed to the app settings.
        getRxPermissions().request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        ModifyUserPicDialog.showDialog(this).setOnPickerClickListener(new ModifyUserPicDialog.onPickerClickListener() {
                            public void onClickToTakePhone() {
                                // The temp path is kept in a field because the photo result
                                // arrives later in onActivityResult, with request code PIC_CAMERA.
                                mTempPhotoPath = Kits.PHOTO.takePhoto(ServiceOrderCreateActivity.this, "com.calvanor.fanrabbit", PIC_CAMERA);
                            }

                            public void onClickToFromAlbum() {
                                // 从相册选择张图片
                                MultiImageSelector.create(context)
                                        .showCamera(false)
                                        .multi()
                                        .count(PIC_MAX)
                                        .origin(mPicPathList)
                                        .start(ServiceOrderCreateActivity.this, PIC_GALLERY);
                            }
                        });
                    } else {
                        // 提示权限未授予
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picture is uploaded on its own. It joins the grid only after the upload succeeds,
        // in onPicUploadSucc.
        switch (requestCode) {
            // 相机返回处理
            case PIC_CAMERA:
                // A cancelled or failed capture leaves mTempPhotoPath unused and uploads nothing.
                if (resultCode != Activity.RESULT_OK) {

                    return;
                }
                String path = Uri.parse(mTempPhotoPath).getPath();
                // Adds the new photo to the device gallery before it is uploaded.
                PictureUtils.galleryAddPic(mTempPhotoPath, context);
                UploadImgBean uploadImgBean = new UploadImgBean(path);
                getPresenter().uploadPic(uploadImgBean);
                break;
            // 文件选择器返回处理
            case PIC_GALLERY:
                if (resultCode != Activity.RESULT_OK) {

                    return;
                }
                ArrayList<String> selectedPicList = data.getStringArrayListExtra("select_result");
                // An empty or missing selection does nothing.
                if (selectedPicList == null || selectedPicList.size() < 1) return;
                for (String s : selectedPicList) {
                    // Pictures passed in as preselected are already uploaded and listed.
                    if (mPicPathList.contains(s)) continue;
                    UploadImgBean bean = new UploadImgBean(s);
                    getPresenter().uploadPic(bean);
                }
                break;
        }
    }

    /**
     * 图片上传成功，加入recycler
     */
    public void onPicUploadSucc(UploadImgBean uploadImgBean) {
        // The local path is appended to mPicPathList at the same moment the item is appended to
        // the adapter, which keeps the two lists index-aligned.
        mPicPathList.add(uploadImgBean.getImgUri());
        mAdapter.addPic(uploadImgBean, getPicOperation());


    }

    public PicUploadItemVH.IPicOperation getPicOperation() {
        if (mPicOperation == null) {
            // Removes by the same position from both the adapter and mPicPathList, so the
            // alignment that submit depends on is kept.
            mPicOperation = (position, item) -> {
                mAdapter.removePic(position);
                // 删除url列表中的照片
                mPicPathList.remove(position);
            };
        }
        return mPicOperation;
    }

    @OnClick({R.id.tvGameZone,
            R.id.tvSubmit,
            R.id.tvOrderImageShow,
            R.id.tvLoginDate,
            R.id.tvRegistDate})
    protected void onClick(View view) {
        // Submit validates fields in a fixed order and stops at the first failure with a toast
        // naming that field.
        switch (view.getId()) {
            case R.id.tvGameZone:
                showZonePicker();
                break;
            case R.id.tvLoginDate:
                showDateSelectDialog(true);
                break;
            case R.id.tvRegistDate:
                showDateSelectDialog(false);
                break;
            case R.id.tvOrderImageShow:
                ServiceOrderShowActivity.to(context);
                break;
            case R.id.tvSubmit:

                game_account = etGameAccount.getText().toString();
                if (Kits.Empty.check(game_account)) {
                    showTs("游戏账号不能为空");
                    return;
                }
                // The game id is always sent as "1". The zone id is set only by the zone picker.
                game_id = "1";
                if (Kits.Empty.check(zone_id)) {
                    showTs("请选择区服");
                    return;
                }
                game_username = etGameNick.getText().toString();
                if (Kits.Empty.check(game_username)) {
                    showTs("请填写游戏昵称");
                    return;
                }
                if (orderType == TYPE_GAME_EXCEPTION) {

                }
                // A phone rebind needs the registration date and city and the last login date and
                // city. Both dates come from the date pickers.
                if (orderType == TYPE_BIND_PHONE) {
                    register_at = tvRegistDate.getText().toString();
                    if (Kits.Empty.check(register_at)) {
                        showTs("请选择游戏账号注册时间");
                        return;
                    }
                    register_city = etRegistCity.getText().toString();
                    if (Kits.Empty.check(register_city)) {
                        showTs("请填写游戏账号注册地点");
                        return;
                    }
                    last_login_at = tvLoginDate.getText().toString();

                    if (Kits.Empty.check(last_login_at)) {
                        showTs("请选择最后登录时间");
                        return;
                    }
                    last_login_city = etLoginCity.getText().toString();
                    if (Kits.Empty.check(last_login_city)) {
                        showTs("请填写最后登录地点");
                        return;
                    }
                }
                if (orderType == TYPE_CHARGE) {
                    String chargeMoney = etChargeMoney.getText().toString();
                    if (Kits.Empty.check(chargeMoney)) {
                        showTs("请输入金额");
                        return;
                    }
                    // Any value that parses but is zero or below is rejected. For example, "0.00"
                    // gives 0.0 and is refused.
                    amount = Float.parseFloat(chargeMoney);
                    if (amount <= 0) {
                        showTs("金额不能小于0");
                        return;
                    }
                }
                // A cheat report also needs the line and area entry.
                if (orderType == TYPE_OUT_HANDING) {
                    line = etLine.getText().toString();
                    if (Kits.Empty.check(line)) {
                        showTs("请输入线区");
                        return;
                    }
                    game_username = etGameNick.getText().toString();
                    if (Kits.Empty.check(game_username)) {
                        showTs("请输入角色名");
                        return;
                    }

                }

                qq = etQQ.getText().toString();
                if (Kits.Empty.check(qq)) {
                    showTs("请填写联系QQ");
                    return;
                }
                detail = etDesc.getText().toString();
                if (Kits.Empty.check(detail)) {
                    showTs("请填写详细描述");
                    return;
                }
                // The loop walks mPicPathList indices but reads the Qiniu key of adapter item i.
                // For example, with two uploaded pictures the keys of adapter items 0 and 1 are
                // sent.
                List<String> pics = new ArrayList<>();
                List<ItemDataWrapper> list = mAdapter.getListData();
                for (int i = 0; i < mPicPathList.size(); i++) {
                    UploadImgBean picBean = (UploadImgBean) list.get(i).getData();
                    pics.add(picBean.getImgKey());
                }
                // Types 1 to 4 need at least one picture. Feedback and other appeals may be sent
                // without any.
                if (orderType == TYPE_GAME_EXCEPTION ||
                        orderType == TYPE_BIND_PHONE ||
                        orderType == TYPE_CHARGE ||
                        orderType == TYPE_OUT_HANDING) {
                    if (pics.size() == 0) {
                        showTs("请上传图片");
                        return;
                    }
                }
                // The amount is sent as a float string, for example 12.5 as "12.5". Types other
                // than charge send "0.0".
                getPresenter().customerAppealCreate(orderType, game_account, game_id, zone_id, game_username, qq, detail, pics, register_at, register_city, last_login_at, last_login_city, amount + "",line);

                break;
        }
    }

    /**
     * Called by the presenter when the appeal is accepted. It closes the loading dialog and the
     * screen.
     */
    public void onGoodsPublishSucc() {
        dismissLoadingDialog();
        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void onCustomerInitialSuccess(InitObj result) {
        // Rebuilds the zone picker's options from the setup response, keeping the server's zone
        // order.
        serverList = getPresenter().parseServerPickerDatas(result.zone_list);
        XLog.d("serverList=>" + serverList.size());
    }

    public void onGoodsPublishError(String msg) {
        dismissLoadingDialog();
        // Falls back to a generic failure text when the error carries no message.
        String tips = TextUtils.isEmpty(msg) ? "提交失败" : msg;
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }

    private List<PickerSimpleBean> serverList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_order_create;
    }

    /**
     * The presenter holds the network calls for this screen and reports back through the
     * activity's callback methods.
     */
    class ServiceOrderCreatePresenter extends BasePresenter<ServiceOrderCreateActivity> {
        private Context mContext;

        public ServiceOrderCreatePresenter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * A fresh upload token and domain are fetched for every picture, with a loading dialog
         * shown while this runs. A token failure closes the dialog before the default error
         * handling runs.
         */
        public void uploadPic(UploadImgBean uploadImgBean) {
            ConfigLoader.getInstance().getQiNiuInfo()
                    .compose(showLoadingDialog(false, QiNiuBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                        public void onSuccess(QiNiuBean result) {

                            upload(uploadImgBean, result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getV().dismissLoadingDialog();
                            super.onError(e);
                        }
                    });
        }

        /**
         * The file at the picture's path is uploaded with a null key, so the stored name comes
         * from the upload response.
         */
        private void upload(UploadImgBean dataBean, QiNiuBean result) {
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(dataBean.getImgUri(), null, result.getToken(),
                    (key, info, response) -> {
                        // The result is dropped if the view has gone by the time the upload
                        // finishes.
                        if (getV() == null) return;
                        if (info.isOK()) {
                            try {
                                // The stored reference is the token response's domain followed by
                                // the returned key, and this is the value submit sends.
                                dataBean.setImgKey(result.getDomain() + response.getString("key"));
                                getV().onPicUploadSucc(dataBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {

                                // The loading dialog from uploadPic is closed whether or not
                                // building the key succeeded.
                                getV().dismissLoadingDialog();
                            }
                        } else {
                            getV().dismissLoadingDialog();
                            // On upload failure the upload library's error text is shown and the
                            // picture is not added.
                            getV().showTs(info.error);
                        }
                    }, null);
        }

        public void customerAppealCreate(int type, String game_account, String game_id, String zone_id, String game_username, String qq, String detail, List<String> pics, String register_at, String register_city, String last_login_at, String last_login_city, String stringamount, String line) {
            // The device model and OS release string are appended to the form fields.
            ServiceOrderLoader.getInstance().customerAppealCreate(type, game_account, game_id, zone_id, game_username, qq, detail, pics, register_at, register_city, last_login_at, last_login_city, stringamount,line, getSystemModel(), getSystemVersion())
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>() {
                        @Override
                        public void onSuccess(Object result) {

                            getV().onGoodsPublishSucc();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After the default handling, the error message is passed on so the
                            // activity can show it or a fallback.
                            getV().onGoodsPublishError(e.getMessage());
                        }
                    });
        }

        public void customerAppealInitial(int type) {
            // Requests the setup data for the given type. On success the response is passed to
            // onCustomerInitialSuccess.
            ServiceOrderLoader.getInstance().customerAppealInitial(type)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<InitObj>(getV()) {
                        @Override
                        public void onSuccess(InitObj result) {
                            getV().onCustomerInitialSuccess(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }


        /**
         * 解析选择服务的数据
         */

        public List<PickerSimpleBean> parseServerPickerDatas(@NonNull List<InitObj.ZoneListBean> result) {
            // Each zone is wrapped with its name as the label and the zone itself as extra data,
            // which showZonePicker casts back. Order is preserved, so a picker index equals the
            // zone index.
            List<PickerSimpleBean> list = new ArrayList<>();
            for (InitObj.ZoneListBean b : result) {
                list.add(new PickerSimpleBean(b.name, b));
            }

            return list;
        }

        public String getSystemModel() {
            // Device model name taken from the OS build information.
            String model = Build.MODEL;
            return model;
        }

        public String getSystemVersion() {
            // OS release string, sent alongside the model.
            String version = Build.VERSION.RELEASE;
            return version;
        }


    }

    /**
     * This is the shape of the setup response for a type. zone_list supplies the zone picker
     * options.
     */
    public static class InitObj implements Serializable {
        public List<GameListBean> game_list;
        public List<ZoneListBean> zone_list;
        public String type_name;
        public String type_id;


        /**
         * A zone entry. Its id becomes zone_id on submit and its name is shown in the picker.
         */
        public static class ZoneListBean {
            public int id;
            public String name;
        }

        public static class GameListBean {
            public int id;
            public String name;
        }
    }

}
