/*
 * Issues message-centre requests for the attached view. Each network method gets a request from a
 * loader singleton, chains a dialog transformer and the view's lifecycle binding, then subscribes
 * with an ApiSubscriber built on the view. Only the system-message and unread-friend-request calls
 * pass their results back to the view. The transfer and read calls send their request and do
 * nothing on success. getSubUtil is a separate regex helper that does no network work.
 */
package com.calvanor.fanrabbit.ui.presenter.message;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.SystemBean;
import com.calvanor.fanrabbit.domain.services.CommonLoader;
import com.calvanor.fanrabbit.domain.services.NotificationLoader;
import com.calvanor.fanrabbit.domain.services.SocialLoader;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.index.MessageCenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageCenterPresenter extends BasePresenter<MessageCenterActivity> {

    public void getSystemMessage(int messageId) {
        // The loading dialog is composed before the lifecycle binding, so this request shows a
        // dialog and ends with the view's lifecycle.
        CommonLoader.getInstance().systemMessages(messageId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SystemBean>(getV()) {
                    @Override
                    public void onSuccess(SystemBean data) {
                        List<SystemBean.SystemMessageBean> results = data.messages;
                        getV().setSystemMessageData(results);
                    }
                });
    }

    public void friendApplyUnread() {
        // Runs without a loading dialog and hands the raw string result to the view unparsed.
        SocialLoader.getInstance().friendApplyUnread()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<String>(getV()) {
                    @Override
                    public void onSuccess(String data) {
                        getV().onFriendApplyUnreadSuccess(data);
                    }
                });
    }

    public void agreeTransfer(String transferId) {
        TribeLoader.getInstance().agreeTransfer(transferId)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }

    public void refuseTransfer(String transferId) {
        TribeLoader.getInstance().refuseTransfer(transferId)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }

    /**
     * Collects capture group 1 of every match, in order. For example, soap "a[1]b[2]" with rgex
     * "\\[(\\d)\\]" gives ["1", "2"]. No match gives an empty list. A pattern with no capturing
     * group makes group(1) throw IndexOutOfBoundsException. The pattern is compiled again on each
     * call.
     */
    public List<String> getSubUtil(String soap, String rgex) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile(rgex);   // 匹配的模式
        Matcher m = pattern.matcher(soap);
        while (m.find()) {
            int i = 1;
            list.add(m.group(i));
        }
        return list;
    }

    /**
     * Marks one message read on the server without a dialog; the view is not updated here.
     */
    public void messageRead(String messageId) {
        NotificationLoader.getInstance().messageRead(messageId)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<JsonObject>(getV()) {
                    @Override
                    public void onSuccess(JsonObject data) {
                    }
                });
    }
}
