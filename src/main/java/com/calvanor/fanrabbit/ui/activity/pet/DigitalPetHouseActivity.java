/*
 * Shows the pet house web page through CommonWebActivity and exposes a PetHouseInteractor to the
 * page's JavaScript under the name "verify". onStop sets bNeedReload and onResume consumes it. As
 * a result the page reloads each time the activity comes back after being stopped, but not on the
 * first resume after it is created.
 */
package com.calvanor.fanrabbit.ui.activity.pet;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvanor.fanrabbit.components.web.PetHouseInteractor;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;

public class DigitalPetHouseActivity extends CommonWebActivity {

    private boolean bNeedReload = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWebSetting() {
        super.initWebSetting();
    }

    @Override
    protected void addJavascriptInterface(WebView webView) {
        webView.addJavascriptInterface(new PetHouseInteractor(this), "verify");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bNeedReload) {
            reload();
            bNeedReload = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        bNeedReload = true;
    }

    @Override
    protected int getTitleBarLayoutRes() {
        return -1;
    }
}
