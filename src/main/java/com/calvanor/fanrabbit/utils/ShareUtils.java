/*
 * Shares a web link to the platform named by a SHARE_MEDIA value. MORE only copies the link, QQ
 * and QZONE first request storage read and write permissions, and any other platform shares at
 * once. The private share method checks that the target app is installed, builds a UMWeb card and
 * sends it through a ShareAction with the caller's listener.
 */
package com.calvanor.fanrabbit.utils;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /**
     * Created eagerly, and the private constructor keeps it the only instance getInstance hands
     * out.
     */
    private static ShareUtils instance = new ShareUtils();

    public static synchronized ShareUtils getInstance() {
        return instance;
    }

    private ShareUtils() {
    }

    public void shareWeb(Activity context,
                         SHARE_MEDIA platform,
                         String link,
                         String title,
                         String cover,
                         String content,
                         UMShareListener umShareListener) {
        // The cover replaces the fallback "img" thumbnail only when Kits.Empty.check does not
        // report it as empty.
        String image = "img";
        if (!Kits.Empty.check(cover)) {
            image = cover;
        }

        // This branch copies the link and stops, so no share runs and the listener is never
        // called.
        if (platform.equals(SHARE_MEDIA.MORE)) {
            Kits.PhoneUtils.copy(context, link);
        } else if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
            final String finalImage = image;
            RxPermissions rxPermissions = new RxPermissions(context);
            // The result arrives later in the subscribe callback, so QQ and QZONE shares happen
            // only after the user answers; if either permission is refused, a toast is shown
            // instead.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                    .READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    share(context, platform, link, title, finalImage, content, umShareListener);
                } else {
                    Toast.makeText(context, "请允许读写权限以便进行分享", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            share(context, platform, link, title, image, content, umShareListener);
        }


    }

    private void share(Activity context,
                       SHARE_MEDIA platform,
                       String link,
                       String title,
                       String cover,
                       String content,
                       UMShareListener umShareListener) {
        // SINA skips the install check and shares even when its app is absent; every other
        // platform stops with a toast when it is not installed.
        if (!platform.equals(SHARE_MEDIA.SINA)) {
            boolean installResult = isInstall(context, platform);
            if (!installResult) {
                Toast.makeText(context, R.string.text_install_platform_and_share, Toast
                        .LENGTH_SHORT).show();
                return;
            }
        }

        UMWeb web = new UMWeb(link);
        web.setTitle(title);                            //标题
        web.setThumb(new UMImage(context, cover));  //缩略图
        web.setDescription(content);                   //描述

        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Delegates to UMShareAPI for the given platform; share calls this before building any media.
     */
    public boolean isInstall(Activity context, SHARE_MEDIA platform) {
        return UMShareAPI.get(context).isInstall(context, platform);
    }
}
