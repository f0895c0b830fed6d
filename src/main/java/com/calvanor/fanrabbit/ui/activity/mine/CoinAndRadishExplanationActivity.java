/*
 * Opens a WebView screen that loads one of two fixed explanation pages, chosen by an int "flag" in
 * the launch intent. The same flag picks the title string resource and the page URL. JavaScript is
 * turned on before either page is loaded.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.CoinAndRadishExplanationPresenter;

/**
 * 兔币和萝卜说明
 **/
public class CoinAndRadishExplanationActivity extends BaseActivity<CoinAndRadishExplanationPresenter>{

    /**
     * The values 1 and 2 are the flags that callers pass to toCoinAndRadishExplanationActivity.
     */
    public static final int FLAG_COIN_EXPLANATION = 1;
    public static final int FLAG_RADISH_EXPLANATION = 2;

    @BindView(R.id.wv_web_page)
    WebView mWvWebPage;

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no extra, the flag defaults to 1, so the coin page is shown.
        int flag = getIntent().getIntExtra("flag",1);
        // Any value other than FLAG_COIN_EXPLANATION picks the radish title, including values
        // other than 2.
        setTitleBar(getString(flag == FLAG_COIN_EXPLANATION ? R.string.text_coin_explanation : R.string.text_radish_explanation));

        mWvWebPage.getSettings().setJavaScriptEnabled(true);
        // This branch uses the same test as the title above, so a flag of 2 or any unknown value
        // loads the radish page.
        if (flag == FLAG_COIN_EXPLANATION){
            mWvWebPage.loadUrl("http://h5.wallet.example/description_toobi.html");

        }else {
            mWvWebPage.loadUrl("http://h5.wallet.example/description_luobo.html");
        }
    }

    /**
     * The "flag" key must match the one read in initData.
     */
    public static void toCoinAndRadishExplanationActivity(Activity activity ,int flag){

        Router.newIntent(activity)
                .putInt("flag",flag)
                .to(CoinAndRadishExplanationActivity.class)
                .launch();
    }

    @Override
    public CoinAndRadishExplanationPresenter newPresenter() {
        return new CoinAndRadishExplanationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }
}
