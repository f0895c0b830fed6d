package com.calvanor.fanrabbit.base;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.entity.DownLoadEntity;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.ErrCodeMessage;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.SimpleResponse;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every presenter: holds its view, unwraps the backend's SimpleResponse envelope on the
 * io scheduler (a failed envelope becomes a NetError), delivers on the main thread and shows the
 * view's loading dialog where asked; also the login gate and game downloads.
 */
public class BasePresenter<V extends IView> {
    private static final String CHANNEL_DOWNLOAD = "download";
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> dontShowDialog() {
        return unwrap(null, false, false);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> dontShowDialog(Class<T> type) {
        return unwrap(type, false, false);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> showLoadingDialog() {
        return unwrap(null, true, true);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> showLoadingDialog(Class<T> type) {
        return unwrap(type, true, true);
    }

    public <T> FlowableTransformer<SimpleResponse<T>, T> showLoadingDialog(boolean cancelable, Class<T> type) {
        return unwrap(type, true, cancelable);
    }

    /** A reply without data yields a new instance of type, or without one a plain Object that ApiSubscriber turns into an empty value of the type it takes. */
    @SuppressWarnings("unchecked")
    private <T> FlowableTransformer<SimpleResponse<T>, T> unwrap(Class<T> type, boolean loading, boolean cancelable) {
        return upstream -> {
            Flowable<T> data = upstream.subscribeOn(Schedulers.io())
                    .flatMap(response -> {
                        if (!response.isSuccess()) {
                            return Flowable.error(new NetError(response.getMsg(), ErrCodeMessage.typeOf(response.getCode())));
                        }
                        T value = response.getData();
                        if (value == null) value = type == null ? (T) new Object() : type.newInstance();
                        return Flowable.just(value);
                    })
                    .observeOn(AndroidSchedulers.mainThread());
            if (!loading) return data;
            return data.doOnSubscribe(s -> {
                if (getV() != null) getV().showLoadingDialog(cancelable);
            }).subscribeOn(AndroidSchedulers.mainThread());
        };
    }

    /** True when a user is logged in; otherwise opens the login screen. */
    public boolean judeIsLogin(Activity activity) {
        if (UserInfoManager.isLogin()) return true;
        toLogin(activity);
        return false;
    }

    public void toLogin(Activity activity) {
        LoginActivity.toLoginActivity(activity);
    }

    /**
     * Starts the download of a game's package, or pauses it when the button shows it running
     * (btnFlag is the button's current text). The download's row keeps the task for the game.
     */
    public void doDownLoad(Activity activity, String btnFlag, String url, String fileName, String gameId, String pkgName, FileDownloadListener listener) {
        DownLoadEntity entity = DownLoadInfoManager.queryByGameId(gameId);
        if (entity != null && (activity.getString(R.string.text_downloading).equals(btnFlag)
                || activity.getString(R.string.text_pause).equals(btnFlag))) {
            FileDownloader.getImpl().pause(entity.getDownloadId());
            return;
        }
        File dir = activity.getExternalFilesDir("download");
        if (dir == null) dir = activity.getFilesDir();
        String path = new File(dir, fileName + ".apk").getAbsolutePath();
        int taskId = FileDownloader.getImpl().create(url).setPath(path).setListener(listener).start();
        if (entity == null) {
            entity = new DownLoadEntity();
            // total unknown until the first progress: -1 keeps the row from reading as finished
            entity.setDownLoadProgress(0L);
            entity.setDownloadTotalSize(-1L);
        }
        entity.setDownloadId(taskId);
        entity.setApkName(fileName);
        entity.setCachePath(path);
        entity.setApkPackageName(pkgName);
        entity.setGameId(gameId);
        DownLoadInfoManager.save(entity);
    }

    /** Shows or updates the download's notification (one per task) with its progress. */
    public void showNotification(Activity activity, String title, String status, int taskId, int total, int soFar) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_DOWNLOAD,
                    activity.getString(R.string.text_download), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, CHANNEL_DOWNLOAD)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(status)
                .setOnlyAlertOnce(true)
                .setProgress(total, soFar, false);
        manager.notify(taskId, builder.build());
    }
}
