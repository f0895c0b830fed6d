/*
 * Shows a splash screen and opens MainActivity only after two independent signals, "splash time
 * over" and "channel info ready", have both arrived as handler messages. The permission request
 * leads to device id lookup and an activation call. That call's success and failure both post the
 * channel signal. initData starts a five-second fallback timer and fetches the splash config. That
 * config may show a GIF or a still image whose own timer replaces or joins the fallback. The
 * main-thread handler ORs each signal into mStatus, and bMainLaunched makes navigation run once,
 * passing deep-link query parameters on to MainActivity.
 */
package com.calvanor.fanrabbit;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.liulishuo.filedownloader.FileDownloader;
import com.mitoo.mitoolibrary.context.ThreadManager;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.impl.ConfigDataBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.helper.CacheHelper;
import com.calvanor.fanrabbit.helper.VersionHelper;
import com.calvanor.fanrabbit.helper.didhelper.DeviceHelper;
import com.reyun.tracking.sdk.Tracking;

public class StartActivity extends BaseActivity<StartActivity.StartPresenter> {
    public static final String TAG = "StartActivity";
    @BindView(R.id.imageView)
    ImageView mImageView;

    /**
     * The subscriber in checkPermissions ignores the grant result, so the flow continues to
     * checkChannelInfo even when some of these are refused.
     */
    protected final String[] PERMISSIONS_NEED = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private long mGifDuration;
    private String mGifPath;
    /**
     * 5000 ms, used both as the initial fallback timer in initData and as the minimum total splash
     * time in onResourceLoadFail.
     */
    private final int DURATION_DEFAULT = 5 * 1000;
    /**
     * The two message codes are distinct bits, 1 and 2, so they can be OR-ed into mStatus; with
     * both set mStatus is 3, the value checkStatus waits for.
     */
    private final int MSG_SPLASH_IMG_OVER = 1;
    private final int MSG_CHANNEL_INFO_READY = 1<<1;
    /**
     * Set before gotoPage runs, so later timer messages or image callbacks that reach checkStatus
     * or parseSplashData do not start MainActivity again.
     */
    private boolean bMainLaunched = false;
    /**
     * Start of the splash period, read by onResourceLoadFail to work out how much of the minimum
     * time is left.
     */
    private long mStartTime;
    private int mStatus = 0;

    // Both the splash image and the channel info must be done before leaving
    private void checkStatus(){
        if (mStatus >= 3 && !bMainLaunched) navMain();
    }
    /**
     * A Handler built with no Looper argument binds to the thread that creates the activity, the
     * main thread, so messages posted from playGif's worker thread still update mStatus and
     * navigate on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SPLASH_IMG_OVER:
                case MSG_CHANNEL_INFO_READY:
                    Log.w(TAG, "handleMessage msg= " + msg.what);
                    // OR-ing makes a repeated signal harmless: a second MSG_SPLASH_IMG_OVER leaves
                    // the bit set, and checkStatus leaves for the main screen only once.
                    mStatus = mStatus | msg.what;
                    Log.w(TAG, "handleMessage msg= " + msg.what + ", mstatus = " + mStatus);
                    checkStatus();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Log.w(TAG, "onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w(TAG, "onResume");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.w(TAG, "initdata");
        // Fallback: if nothing reschedules or removes it, the splash bit is set after 5 s even
        // when the config request never answers.
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_IMG_OVER, DURATION_DEFAULT);
        getPresenter().fetchSplashData();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void preInjectView() {
        super.preInjectView();
        // requestWindowFeature takes effect only before the content view is set, so the
        // full-screen setup has to happen in this pre-injection hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        checkPermissions();
    }

    /**
     * The presenter calls this on both success and failure of the activation request, so a failed
     * upload never holds the user on the splash screen.
     */
    public void onDeviceInfoReady(){
        mHandler.sendEmptyMessage(MSG_CHANNEL_INFO_READY);
    }

    private void checkPermissions() {
        Log.w(TAG, "checkPermissions");
        getRxPermissions().request(PERMISSIONS_NEED)
                .subscribe(granted -> checkChannelInfo());
    }
    private void checkChannelInfo() {
        Log.w(TAG, "checkChannelInfo");
        // DeviceHelper is asked only when AppContext holds no id yet; an id already stored there
        // is reused for the activation call.
        if (TextUtils.isEmpty(AppContext.getsInstance().getDeviceId())) {
            AppContext.getsInstance().setDeviceId(DeviceHelper.getDeviceId(this));
        }
        getPresenter().onActiveApp(AppContext.getsInstance().getDeviceId(), AppContext.getsInstance().getChannelId());
    }

    /**
     * Non-cancelable dialog: the positive button repeats the permission request, and the negative
     * one pauses downloads, shuts down the tracking SDK, finishes and ends the process.
     */
    private void onPermissionsDenyConfirm() {
        new AlertDialog.Builder(this)
                .setTitle("app不能正常使用")
                .setMessage("重新设置权限")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    checkPermissions();
                }).setNegativeButton("取消", (dialog, which) -> {
            FileDownloader.getImpl().pauseAll();
            Tracking.exitSdk();
            finish();
            System.exit(0);
        }).show();
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public StartPresenter newPresenter() {
        return new StartPresenter();
    }

    private void navMain(){
        // Set before navigating so that every later checkStatus or parseSplashData call returns
        // early.
        bMainLaunched = true;
        gotoPage();
    }

    /**
     * Runs the two network calls of the splash screen and reports each result back through getV().
     */
    static class StartPresenter extends BasePresenter<StartActivity> {
        public void fetchSplashData(){
            VersionHelper.noteLaunch(); // notes this launch, which an offline start asks about
            ConfigLoader.getInstance().fetchPetBanner()
                    .compose(dontShowDialog(ConfigDataBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ConfigDataBean>(getV(), false) {
                        @Override
                        public void onSuccess(ConfigDataBean bean) {
                            // Only the value 1 turns the pet feature on; any other value turns it
                            // off.
                            AppContext.getsInstance().setPetOpen(bean.getIsPetOpen()==1);
                            AppContext.getsInstance().setAuditStatus(bean.getAuditStatus());
                            // kept for an offline start, which reads it back in onFail
                            CacheHelper.putString("key_splash_data", new Gson().toJson(bean));
                            getV().parseSplashData(bean);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            // Offline fallback for the audit status: the first launch forces 0,
                            // which makes parseSplashData skip the image. Later launches use the
                            // stored "key_audit_status", or 0 if none is stored.
                            if (VersionHelper.getsInstance().isFirstLaunch()) {
                                AppContext.getsInstance().setAuditStatus(0);
                            } else {
                                AppContext.getsInstance().setAuditStatus(CacheHelper.getInt("key_audit_status", 0));
                            }
                            // Fall back to the cached splash config
                            String data=  CacheHelper.getString("key_splash_data");
                            // An empty cache and malformed cached JSON both end in
                            // parseSplashData(null), which takes the minimum-time path.
                            if(!TextUtils.isEmpty(data)) {
                                Gson gson = new GsonBuilder().create();
                                try {
                                    ConfigDataBean bean = gson.fromJson(data, ConfigDataBean.class);
                                    getV().parseSplashData(bean);
                                }catch (JsonSyntaxException e){
                                    getV().parseSplashData(null);
                                }
                            } else {
                                getV().parseSplashData(null);
                            }
                        }
                    });
        }

        public void onActiveApp(String mac, String channelId){
            Log.w(TAG, "onActiveApp [mac, channelId] : [" + mac + ", " + channelId);
            ConfigLoader.getInstance().activeApp(mac, channelId)
                    .compose(dontShowDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV(), false) {
                        @Override
                        public void onSuccess(Object result) {
                            Log.w(TAG, "channel info upload succeed");
                            getV().onDeviceInfoReady();
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                            Log.w(TAG, "channel info upload failed");
                            getV().onDeviceInfoReady();
                        }
                    });
        }
    }

    private void gotoPage() {
        Intent intent = new Intent(context, MainActivity.class);

        // Deep-link forwarding: for a URI with query "?id=12&page=fans&activity=x", MainActivity
        // gets extras pageId=12, page=fans and activity=x. page and activity are only passed
        // together, and only when page equals "fans".
        Uri uri = getIntent().getData();
        if (uri != null) {
            Log.i(" scheme uri", "url: " + uri.toString());

            String page = uri.getQueryParameter("id");
            if (!Kits.Empty.check(page)) {
                Log.i("scheme page", "page: " + page);
                intent.putExtra("pageId", page);
            }

            String page2 = uri.getQueryParameter("page");
            String activity = uri.getQueryParameter("activity");
            if ("fans".equals(page2) && !Kits.Empty.check(activity)) {
                intent.putExtra("page", page2);
                intent.putExtra("activity", activity);
            }

        }
        startActivity(intent);
        closeSelf();
    }

    /**
     * The server image is shown only when the audit status is 1. Any other status, a null bean or
     * an empty path all go to onResourceLoadFail.
     */
    public void parseSplashData(ConfigDataBean bean){
        Log.w(TAG, "parseSplashData, bMainLaunched = " + bMainLaunched);
        if (bMainLaunched) return;

        if(AppContext.getsInstance().getAuditStatus() == 1) {
            RequestManager requestManager = Glide.with(this);
            if (bean == null || TextUtils.isEmpty(bean.getPath())) {
                onResourceLoadFail();
            } else {
                // Any path containing ".gif" anywhere, a query string included, is loaded as an
                // animated GIF.
                if (bean.getPath().contains(".gif")) {
                    mGifPath = bean.getPath();
                    // The config time is in seconds: a time of 2.5 gives 2500 ms.
                    mGifDuration = (long) (bean.getTime() * 1000);
                    requestManager.asGif()
                            .load(mGifPath)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                    Log.w(TAG, "onResourceReady gif");
                                    // Once the GIF is ready, the fallback timer is dropped;
                                    // playGif schedules its own timer based on the GIF's length.
                                    mHandler.removeMessages(MSG_SPLASH_IMG_OVER);
                                    if (bMainLaunched) return;
                                    mHandler.removeMessages(MSG_SPLASH_IMG_OVER);
                                    mImageView.setImageBitmap(null);
                                    mImageView.setBackground(resource);
                                    playGif(resource);
                                }
                                @Override
                                public void onLoadFailed( @Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // A failed GIF download falls back to the minimum-time path.
                                    onResourceLoadFail();
                                }
                            });
                } else {
                    Log.w(TAG, "onResourceReady jpg");
                    requestManager
                            .asBitmap()
                            .load(bean.getPath())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                            .into(mImageView);
                    // The 5 s message from initData is not removed here, so whichever timer fires
                    // first sets the splash bit. For example, a time of 3 fires after 3000 ms.
                    mHandler.sendEmptyMessageDelayed(MSG_SPLASH_IMG_OVER, (long) (bean.getTime() * 1000));
                }
            }
        } else {
            onResourceLoadFail();
        }

    }

    // Keep the splash on screen for at least the default duration
    private void onResourceLoadFail() {
        Log.w(TAG, "onResourceLoadFail");
        mHandler.removeMessages(MSG_SPLASH_IMG_OVER);
        long duration = System.currentTimeMillis() - mStartTime;
        // Example: if the config arrived 1200 ms after start, the delay is 3800 ms, so the splash
        // lasts 5000 ms in total. If it arrived after 6000 ms, only 50 ms is added.
        long delay = duration > DURATION_DEFAULT ? 50L : (DURATION_DEFAULT - duration);
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_IMG_OVER, delay);
    }

    private void playGif(GifDrawable resource) {
        Log.w(TAG, "playGif");
        // A single loop lets isRunning turn false after one pass, which the worker thread below
        // waits for.
        resource.setLoopCount(1);
        resource.start();
        long gifStartTime = System.currentTimeMillis();
        // A duration measured on an earlier launch for the same path, stored under a key built
        // from the path's hash, takes precedence over the server's time.
        mGifDuration = CacheHelper.getLong("key_gif_time_" + mGifPath.hashCode(), mGifDuration);
        Log.w(TAG, "playGif delay : " + mGifDuration + 500);
        // Backup timer 500 ms past the expected length, e.g. 3500 ms for a 3000 ms GIF, in case
        // the worker thread does not finish first.
        mHandler.sendEmptyMessageDelayed(MSG_SPLASH_IMG_OVER, mGifDuration + 500);
        // Wait for the single loop to finish, then remember its real duration
        ThreadManager.getInstance().workerThread(() -> {
            // Polls the drawable on the worker thread until its single loop ends.
            while (resource.isRunning()){
            }
            // Swaps the backup timer for an immediate message. The measured duration is stored so
            // the next launch with this GIF uses it.
            mHandler.removeMessages(MSG_SPLASH_IMG_OVER);
            mGifDuration = System.currentTimeMillis() - gifStartTime;
            CacheHelper.putLong("key_gif_time_" + mGifPath.hashCode(), mGifDuration);
            resource.stop();
            Log.w(TAG, "workerThread, MSG_SPLASH_IMG_OVER");
            mHandler.sendEmptyMessage(MSG_SPLASH_IMG_OVER);
        });
    }
}
