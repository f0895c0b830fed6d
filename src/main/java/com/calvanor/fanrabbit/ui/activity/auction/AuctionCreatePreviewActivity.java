/*
 * to() passes the goods id as the "goods_id" extra; initData builds a four-column picture grid and
 * asks PreviewPresenter to fetch the listing, and onCheckSuccess fills the fields when the reply
 * arrives. The presenter is an inner class made by newPresenter and reaches the screen through
 * getV(). The widgets keep the create form's ids, EditTexts included, and are filled once; nothing
 * here reads them back or submits them.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.AuctionLoader;
import com.calvanor.fanrabbit.ui.adapter.PicGridAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * A submitted auction listing, read only: the fields of AuctionCreateActivity's form as the server
 * checked them (auction/goods/check), with the uploaded pictures in a grid.
 */
public class AuctionCreatePreviewActivity extends BaseActivity<AuctionCreatePreviewActivity.PreviewPresenter> {

    @BindView(R.id.tvGameAccount)
    TextView tvGameAccount;
    @BindView(R.id.tvGameZone)
    TextView tvGameZone;
    @BindView(R.id.etGoodsName)
    EditText etGoodsName;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etQQ)
    EditText etQQ;
    @BindView(R.id.xlv_my_upload_img)
    RecyclerView xlvMyUploadImg;

    private PicGridAdapter mPicAdapter;

    /**
     * The goods id is the only input, and initData reads it back from the same extra.
     */
    public static void to(Activity activity, String goodsId) {
        Router.newIntent(activity)
                .to(AuctionCreatePreviewActivity.class)
                .putString("goods_id", goodsId)
                .launch();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitleBar("拍卖商品预览");
        // Pictures are laid out four to a row.
        xlvMyUploadImg.setLayoutManager(new GridLayoutManager(context, 4));
        mPicAdapter = new PicGridAdapter(context);
        xlvMyUploadImg.setAdapter(mPicAdapter);
        // A missing extra passes null on to the loader.
        getPresenter().auctionGoodsCheck(getIntent().getStringExtra("goods_id"));
    }

    /**
     * Called only on success; a null field shows as empty, since TextView.setText treats null as
     * empty text.
     */
    public void onCheckSuccess(ParserObj obj) {
        tvGameAccount.setText(obj.game_account);
        tvGameZone.setText(obj.zone_name);
        etGoodsName.setText(obj.name);
        tvGoodsType.setText(obj.type_name);
        etPrice.setText(obj.amount);
        etDesc.setText(obj.detail);
        etPhone.setText(obj.phone);
        etQQ.setText(obj.qq);
        // The grid is filled only when the reply has an img_url list; otherwise it stays empty.
        if (obj.img_url != null) mPicAdapter.setData(obj.img_url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_create_preview;
    }

    @Override
    public PreviewPresenter newPresenter() {
        return new PreviewPresenter(context);
    }

    /**
     * A non-static inner class, so it holds the activity that made it; getV() returns the attached
     * screen.
     */
    class PreviewPresenter extends BasePresenter<AuctionCreatePreviewActivity> {
        private Context mContext;

        public PreviewPresenter(Context context) {
            mContext = context;
        }

        /**
         * Goes through AuctionLoader's shared instance, behind a loading dialog and bound to the
         * screen's lifecycle, so a reply that comes after the screen is gone is dropped.
         */
        public void auctionGoodsCheck(String goodsId) {
            AuctionLoader.getInstance().auctionGoodsCheck(goodsId)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ParserObj>(getV()) {
                        @Override
                        public void onSuccess(ParserObj obj) {
                            getV().onCheckSuccess(obj);
                        }
                    });
        }
    }

    /**
     * Body of auction/goods/check: the listing as saved by auction/goods/save (same keys), with
     * the zone and type given by name.
     */
    public static class ParserObj implements Serializable {
        /**
         * Public fields named as the JSON keys, so Gson maps them without annotations.
         */
        public String game_account;
        public String zone_name;
        public String name;
        public String type_name;
        /**
         * The price as text, shown as given; nothing here parses it.
         */
        public String amount;
        public String detail;
        public String phone;
        public String qq;
        public List<String> img_url;
    }
}
