/*
 * Builds the prize page URL and puts it into the intent before the parent's initData sets up the
 * web screen. The path ends in the id when one is given.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

/**
 * The user's prizes, shown as the host site's prize page: the prize of extra "id" (a deep link's
 * id), or all of the user's prizes without one. The page reads the user from the token.
 */
public class MyPrizeDetailActivity extends CommonWebActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra("id");
        Uri.Builder url = Uri.parse(ApiUrl.getApiFullUrl(TextUtils.isEmpty(id) ? "app/web/prize" : "app/web/prize/" + id)).buildUpon();
        // When no one is logged in, no token is added and the bare path is loaded.
        if (UserInfoManager.isLogin()) {
            url.appendQueryParameter("token", UserInfoManager.getUser().getToken());
        }
        // The extras are replaced before super.initData runs, so the parent sees this title and
        // URL.
        getIntent().putExtras(getBundle(getString(R.string.text_my_prize), url.build().toString()));
        super.initData(savedInstanceState);
    }
}
