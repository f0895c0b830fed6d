/*
 * Invisible entry screen for WeChat callbacks: on launch, and again on reuse, handleIntent routes
 * the intent to onReq or onResp, and the screen finishes at once. Only onResp acts, and only a
 * successful SendAuth answer reaches the event bus.
 */
package com.calvanor.fanrabbit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.calvanor.fanrabbit.domain.event.WechatCodeEvent;
import com.calvanor.fanrabbit.utils.WxConf;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the answer to an authorization request; an agreed request's code
 * is posted as WechatCodeEvent (login, account binding and wallet listen for it). Shows nothing.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxConf.getWxAppKey(), false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest call when the instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A denied or cancelled answer, or a response of any other type, posts nothing, so
        // listeners get no event for it.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BusProvider.getBus().post(new WechatCodeEvent(((SendAuth.Resp) resp).code));
        }
    }
}
