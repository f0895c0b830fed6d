/*
 * Shows one auction item and its bidding chat. On every resume it asks the server for the item
 * detail, the latest price and the order state, and each reply comes back through the inner
 * presenter into a matching on…Success method that fills the views. The first detail reply, when a
 * group id was passed in, starts the end-time countdown and mounts the chat fragment exactly once.
 * After that, bid, price-change, join/leave and payment events raised by the fragment call back
 * into the presenter. currentPrice, refreshed by detail and price replies, is the base that the
 * price popup and the bid total are built on.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.AuctionEaseChatFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.BaseBean;
import com.calvanor.fanrabbit.domain.event.DissolveGroupEvent;
import com.calvanor.fanrabbit.domain.impl.AuctionCurrentPriceBean;
import com.calvanor.fanrabbit.domain.impl.AuctionDetailBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.AuctionLoader;
import com.calvanor.fanrabbit.ui.activity.mine.AuctionOrderDetailActivity;
import com.calvanor.fanrabbit.ui.activity.photobrowse.ImageBrowseActivity;
import com.calvanor.fanrabbit.ui.dialog.AuctionAlertDialog;
import com.calvanor.fanrabbit.utils.AuctionChatHelper;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.widget.PopAuctionPrice;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 拍卖详情
 */
public class AuctionActivity extends BaseActivity<AuctionActivity.AuctionPresenter> {

    @BindView(R.id.tv_title_msg)
    TextView mTitleMsg;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvPriceFirst)
    TextView tvPriceFirst;
    @BindView(R.id.tvGoodsDetail)
    TextView tvGoodsDetail;
    @BindView(R.id.tvPriceCurrent)
    TextView tvPriceCurrent;
    @BindView(R.id.tvUserNick)
    TextView tvUserNick;
    @BindView(R.id.tvTimer)
    TextView timeClock;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.givStart)
    ImageView givStart;
    @BindView(R.id.convenienBanner)
    ConvenientBanner<String> banner;

    /**
     * Both come from the intent extras that to() sets. When groupId is null, the countdown and the
     * chat page are never started.
     */
    String groupId, goodsId;
    /**
     * Created once by loadChatPage and then kept. Because it is non-null after that, later resumes
     * do not add a second chat fragment.
     */
    AuctionEaseChatFragment fragment;
    PopAuctionPrice popAuctionPrice;

    /**
     * currentPrice is the last known total, as a decimal string from the server. mBid is the
     * minimum raise handed over by the chat fragment. priceSubmit is the formatted total of the
     * last accepted bid.
     */
    String priceSubmit, mBid, currentPrice;
    /**
     * At most one countdown runs at a time: timerRun cancels the previous timer before creating a
     * new one, and onDestroy cancels the last one.
     */
    CountDownTimer timerCount;
    /**
     * Built when the activity is constructed, so its delayed posts run on the UI thread. onDestroy
     * clears it.
     */
    final Handler handler = new Handler();


    @Override
    public int getLayoutId() {
        return R.layout.activity_auction;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar();
        // Read once here, not in onResume. Every request and the chat arguments below use these
        // two values.
        groupId = getIntent().getStringExtra("groupId");
        goodsId = getIntent().getStringExtra("goodsId");
        try {
            GifDrawable gifFromResource = new GifDrawable(getResources(),R.drawable.auction_bg);
            ivBg.setImageDrawable(gifFromResource);
            // The large loop count keeps the background animation running. If the resource cannot
            // be read, the exception is only logged and ivBg stays empty.
            gifFromResource.setLoopCount(20000);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The start animation is shown 500 ms later. Because it is posted through handler,
        // onDestroy can drop it before it touches a destroyed view.
        handler.postDelayed(() -> {
            try {
                GifDrawable gifFromResource = new GifDrawable(getResources(),R.drawable.auction_start);
                givStart.setImageDrawable(gifFromResource);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, 500);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three requests run independently, so their replies can arrive in any order. Each
        // reply handler updates only its own state, except the detail reply, which also opens the
        // timer and the chat.
        getPresenter().auctionGoodsDetail(goodsId);
        getPresenter().auctionGoodsGenerateOrder(goodsId);
        getPresenter().auctionGoodsTotal(goodsId);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (timerCount != null) timerCount.cancel();
        super.onDestroy();
    }

    private void initToolBar() {
        mTitleMsg.setText("商品详情");
    }

    /**
     * Supplies the profile that EaseUI shows for a chat user. The logged-in user gets the cached
     * nickname and avatar. Any other name, and null, gets a bare EaseUser carrying only the given
     * name.
     */
    private EaseUser getUserInfo(String username) {
        final EaseUser easeUser = new EaseUser(username);
        if (username == null) return easeUser;
        if (username.equals(UserInfoManager.getUser().getEaseMob())) {
            easeUser.setNickname(UserInfoManager.getUser().getUsername());
            easeUser.setAvatar(UserInfoManager.getUser().getAvatar());
            return easeUser;
        }
        return easeUser;
    }

    /**
     * Opens the screen for one group and item. FLAG_ACTIVITY_CLEAR_TOP removes any activities
     * stacked above an existing instance in the task.
     */
    public static void to(Activity from, String groupId, String goodsId) {
        Router.newIntent(from)
                .to(AuctionActivity.class)
                .putString("groupId", groupId)
                .putString("goodsId", goodsId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .launch();
    }

    /**
     * 注册群解散的广播
     */
    public void registerDissolveEvent() {
        // Finishes the activity on any DissolveGroupEvent, whatever group it names.
        // bindToLifecycle ends the subscription with the activity. loadChatPage is the only
        // caller, and it runs once per activity, so one subscription exists.
        BusProvider.getBus().toFlowable(DissolveGroupEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(dissolveGroupEvent -> finish());
    }

    @Override
    public AuctionPresenter newPresenter() {
        return new AuctionPresenter();
    }

    @OnClick({R.id.ivBack, R.id.ivShare, R.id.ivNotice,R.id.tvGoodsDetail})
    public void onViewClicked(View view) {
        // The tvGoodsDetail case takes the full description from the view's tag, which
        // onAuctionGoodsDetailSuccess sets alongside the text.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivShare:
                break;
            case R.id.ivNotice:
                AuctionAlertDialog dialog1 = new AuctionAlertDialog(context);
                dialog1.setTitleText("拍卖须知").setContentText("获拍成功后，请在1小时内支付订单，逾期未支付，系统将根据规则计算违约金额，为避免影响您的下次竞拍，请您在规定的时间内支付订单。").show();
                break;
            case R.id.tvGoodsDetail:
                AuctionAlertDialog dialog2 = new AuctionAlertDialog(context).setTitleText("商品描述").hideBtn().setContentText((String) view.getTag());
                dialog2.show();
                break;

        }
    }

    /**
     * DATE is parsed as "yyyy-MM-dd HH:mm:ss" in device time, and the remaining time c is the end
     * minus now. If the end has passed, or parsing failed (dateToStamp returns 0), no timer starts
     * and timeClock keeps its previous text.
     */
    private void timerRun(final String DATE) {
        timeClock.setVisibility(View.VISIBLE);
        if (timerCount != null) timerCount.cancel();
        long c = dateToStamp(DATE) - System.currentTimeMillis();
        if (c > 0) {
            // Ticks once a second. The onTick argument is the milliseconds still remaining.
            timerCount = new CountDownTimer(c, 1 * 1000) {
                @Override
                public void onTick(long l) {
                    // Days are folded into the hour field. Example: l = 90,061,000 gives day 1,
                    // hour 25−24 = 1, min 1501−1440−60 = 1, s 90061−86400−3600−60 = 1, and hh =
                    // 25, so the display reads 25:01:01. The hour field can therefore exceed two
                    // digits.
                    long day = l / (24 * 60 * 60 * 1000);
                    long hour = (l / (60 * 60 * 1000) - day * 24);
                    long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                    long hh = hour + day * 24;
                    // Values below 10 get a leading zero, so 5 minutes shows as "05".
                    String strHh = (hh >= 10) ? hh + "" : ("0" + hh);
                    String strMin = (min >= 10) ? min + "" : ("0" + min);
                    String strS = (s >= 10) ? s + "" : ("0" + s);
                    timeClock.setText("距拍卖结束时间还剩" + strHh + ":" + strMin + ":" + strS);
                }

                @Override
                public void onFinish() {
                    timeClock.setText("已结束");
                }
            };
            timerCount.start();
        }
    }

    /**
     * 将字符串转为时间戳
     */
    private long dateToStamp(String time) {
        // Returns 0 when the text is null or does not match the pattern, which timerRun treats as
        // an end time long past.
        long ts = 0;
        //获取日期转换的格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(time);
            //日期转时间戳
            ts = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Builds the chat fragment only once. Its arguments are: the group id as both userId and
     * groupId, chatType 3, the logged-in user's name, avatar and id when a user is cached, the
     * starting price and the isSelf flag. It then replaces whatever sits in R.id.container.
     */
    public void loadChatPage(String auctionPrice, boolean isSelf) {
        if (fragment != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = new AuctionEaseChatFragment();
        fragment.setChatFragmentHelper(new AuctionChatHelper(this, false));
        //设置用户信息与显示
        EaseUI.getInstance().setUserProfileProvider(username -> getUserInfo(username));

        Bundle args = new Bundle();
        args.putString("userId", groupId);
        args.putInt("chatType", 3);
        UserInfoBean user = UserInfoManager.getUser();
        if (user != null) {
            args.putString("myUserName", user.getUsername());
            args.putString("myAvatar", user.getAvatar());
            args.putString("myUserId", user.getId());
        }
        args.putString("groupId", groupId);
        args.putString("auctionPrice", auctionPrice);
        args.putBoolean("isSelf", isSelf);
        fragment.setArguments(args);
        transaction.replace(R.id.container, fragment, "chat");
        // This method runs from a network reply, possibly after state was saved;
        // commitAllowingStateLoss lets the transaction commit in that case instead of throwing.
        transaction.commitAllowingStateLoss();
        EaseUI.getInstance().getNotifier().reset();
        registerDissolveEvent();

        fragment.setAuctionNotify(new AuctionEaseChatFragment.AuctionNotify() {
            @Override
            public void onPriceSubmit(String minPrice) {
                // The popup shows currentPrice with this minimum raise. Choosing a raise submits a
                // bid for the new total.
                mBid = minPrice;
                popAuctionPrice = new PopAuctionPrice(context);
                if (popAuctionPrice != null) {
                    popAuctionPrice.showMenu(mTitleMsg, currentPrice, mBid, new PopAuctionPrice.OnSelectListener() {
                        @Override
                        public void onSubmit(String addPrice) {
                            // Sends the sum as a Float string. Example: currentPrice "100" and
                            // addPrice "5" give "105.0", which auctionGoodsBid reformats to
                            // "105.00". This needs currentPrice to be set already by a detail or
                            // price reply.
                            getPresenter().auctionGoodsBid(goodsId, "" + (Float.parseFloat(currentPrice) + Float.parseFloat(addPrice)), addPrice);
                        }
                    });
                }
            }

            @Override
            public void onNameQuery(String name, String operation) {
                getPresenter().auctionGoodsChatUsername(name, operation);
            }

            @Override
            public void onPriceChange(boolean generateOrder) {
                if (!generateOrder)
                    getPresenter().auctionGoodsTotal(goodsId);
                else
                    getPresenter().auctionGoodsGenerateOrder(goodsId);
            }

            @Override
            public void onPay(String orderid) {
                AuctionOrderDetailPreviewActivity.to(context, orderid);
            }

            @Override
            public void onOrderView(String orderid) {
                AuctionOrderDetailActivity.to(context, orderid);
            }
        });


    }

    //请求接口成功失败回调
    public void onAuctionGoodsDetailSuccess(AuctionDetailBean data) {
        // Fills the views and stores the total as currentPrice for the next bid. The tag keeps the
        // full description for the click dialog.
        setBannerData((ArrayList<String>) data.img_url);
        tvGoodsName.setText(data.name);
        tvPriceFirst.setText("起拍价：" + data.first_amount + "元");
        tvGoodsDetail.setText(data.detail);
        tvGoodsDetail.setTag(data.detail);
        tvPriceCurrent.setText(data.total_amount + "元");
        currentPrice = data.total_amount;
        if (groupId != null) {
            timerRun(data.auction_end_at);
            // The chat is seeded with first_amount (the starting price), not the current total.
            loadChatPage(data.first_amount, data.is_self);
        }
    }

    public void onAuctionGoodsDetailFail() {
        // Any error on the detail request shows a toast and closes the screen.
        showTs("暂无拍卖信息，请重新进入");
        finish();
    }

    public void onAcutionCurrentPriceSuccess(AuctionCurrentPriceBean data) {
        // Updates the base for the next bid, and shows the leading bidder's name.
        currentPrice = data.price;
        tvPriceCurrent.setText(data.price + "元");
        tvUserNick.setText(data.offer_name);
    }

    public void onAcutionBidSuccess(String addPrice) {
        // The argument is the formatted total that auctionGoodsBid passes back, not the raise.
        // That total is posted to the chat, and then the price is refreshed from the server.
        priceSubmit = addPrice;
        popAuctionPrice = null;
        fragment.sendPriceMessage(priceSubmit);
        getPresenter().auctionGoodsTotal(goodsId);
    }

    public void onUserQuerySuccess(UserChatBean data, String operation) {
        // Posts a join or leave line in the chat, using the name the server resolved and the
        // operation kept from the query.
        fragment.sendJoinedOrExitedMessage(data.user_name, operation);
    }

    public void onOrderSuccess(AuctionOrderBean data) {
        // A null reply is ignored. Otherwise the flag and order id go to the chat's bottom bar.
        if (data == null) {
            return;
        }
        if (fragment != null) {
            fragment.setBottomTip(data.flag, data.order_id);
        }
        // Only flag 4 opens the payment dialog. Its button finds the dialog through the clicked
        // view's tag, dismisses it, and opens the order preview.
        if (4 == data.flag) {
            AuctionAlertDialog dialog = new AuctionAlertDialog(context).setContentText("恭喜您拍下了心仪的物品，\n订单已生成请尽快付款噢！").setBtnText("立即支付").addBtnClickListener(v -> {
                ((AuctionAlertDialog) v.getTag()).dismiss();
                AuctionOrderDetailPreviewActivity.to(context, data.order_id);
            });
            dialog.show();
        }
    }

    /**
     * Each method sends one AuctionLoader request without a progress dialog, bound to the activity
     * lifecycle so replies after destruction are dropped, and forwards success to the activity.
     * Failures go to ApiSubscriber's own handling; only the detail request adds a failure path of
     * its own.
     */
    public class AuctionPresenter extends BasePresenter<AuctionActivity> {
        public void auctionGoodsDetail(String goodsId) {
            AuctionLoader.getInstance()
                    .auctionGoodsDetail(goodsId)
                    .compose(this.dontShowDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<AuctionDetailBean>(getV()) {
                        @Override
                        public void onSuccess(AuctionDetailBean data) {
                            getV().onAuctionGoodsDetailSuccess(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getV().onAuctionGoodsDetailFail();

                        }
                    });
        }

        /**
         * 商品最新价格查询
         */
        public void auctionGoodsTotal(String id) {
            AuctionLoader.getInstance()
                    .auctionGoodsTotal(id)
                    .compose(this.dontShowDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<AuctionCurrentPriceBean>(getV()) {
                        @Override
                        public void onSuccess(AuctionCurrentPriceBean data) {
                            getV().onAcutionCurrentPriceSuccess(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * 竞拍出价 格式：currentPrice是出价后的总价，addPrice是加的价格
         */
        public void auctionGoodsBid(String id, String currentPrice, String addPrice) {
            // Fixes the total to two decimals. Example: "105.5" becomes "105.50". A non-numeric
            // total throws before any request is sent.
            DecimalFormat dec = new DecimalFormat("0.00");
            String finalPrice = dec.format(Float.parseFloat(currentPrice));
            AuctionLoader.getInstance()
                    .auctionGoodsBid(id, finalPrice, addPrice)
                    .compose(this.dontShowDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV()) {
                        @Override
                        public void onSuccess(Object data) {
                            // Hands back finalPrice, the formatted total, rather than addPrice.
                            getV().onAcutionBidSuccess(finalPrice);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * 用户加入退出聊天通知
         */

        public void auctionGoodsChatUsername(String name, String operation) {
            // Only the name is sent to the server. The operation is kept in the closure and
            // returned with the reply.
            AuctionLoader.getInstance()
                    .auctionGoodsChatUsername(name)
                    .compose(this.dontShowDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<UserChatBean>(getV()) {
                        @Override
                        public void onSuccess(UserChatBean data) {
                            getV().onUserQuerySuccess(data, operation);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

        public void auctionGoodsGenerateOrder(String id) {
            // Also fired on every resume, so the bottom bar and the payment dialog reflect the
            // order state each time the screen returns.
            AuctionLoader.getInstance()
                    .auctionGoodsGenerateOrder(id)
                    .compose(this.dontShowDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<AuctionOrderBean>(getV()) {
                        @Override
                        public void onSuccess(AuctionOrderBean data) {
                            getV().onOrderSuccess(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Sets the page indicators, auto-turns every 2000 ms, and opens the image browser at the
     * tapped position. With exactly one image, turning and swiping are switched off, and a click
     * on the banner opens that image.
     */
    private void setBannerData(ArrayList<String> data) {
        banner.setPageIndicator(new int[]{R.drawable.indicator_circle_white, R.drawable.indicator_circle_check})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPointViewVisible(true);
        banner.startTurning(2000);
        //设置数据
        banner.setPages(() -> {
            return new IndexHeaderBannerHolder();
        }, data);
        banner.setOnItemClickListener(position -> {
            ImageBrowseActivity.toBrowse(this, data, position);
        });
        if (data != null && data.size() == 1) {
            banner.stopTurning();
            banner.getViewPager().setCanScroll(false);
            banner.setOnClickListener(v -> {
                banner.stopTurning();
                banner.getViewPager().setCanScroll(false);
                ImageBrowseActivity.toBrowse(this, data, 0);
            });
        }
    }

    /**
     * Each holder builds one page view. createView must run before UpdateUI because UpdateUI loads
     * the URL into riv, which createView sets.
     */
    class IndexHeaderBannerHolder implements Holder<String> {
        private RoundedImageView riv;
        private View fuck;

        @Override
        public View createView(Context context) {
            fuck = View.inflate(context, R.layout.banner_auction, null);
            riv = (RoundedImageView) fuck.findViewById(R.id.imageView);
            riv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Rounds the corners and crops the image to fill the rounded view.
            riv.setCornerRadius(16);
            return fuck;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtil.loadNormalImage(context, data, riv);
        }

    }

    /**
     * Order-state reply from the server. onOrderSuccess reads only flag and order_id.
     */
    public static class AuctionOrderBean extends BaseBean {

        public String goods_id;
        public String goods_price;
        public String ending;
        public String status;
        public String order_no;
        public String order_id;
        public int flag;
        public String timestamp;

    }

    /**
     * Reply to a chat name query. Only user_name is used, for the join/leave message.
     */
    public static class UserChatBean extends BaseBean {

        public String user_id;
        public String user_name;

    }
}
