/*
 * Backs GoodsPublishActivity with two server calls and one local conversion. It loads the seller's
 * default contact details using the cached user's token, verifies a game account login, and turns
 * the game servers in a verification result into picker entries. Each server call reports back on
 * failure as well as on success, so the activity can continue the publish flow either way.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import android.support.annotation.NonNull;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameAccountVerifyResultBean;
import com.calvanor.fanrabbit.domain.impl.MerchantContactInfoBean;
import com.calvanor.fanrabbit.domain.localbean.PickerSimpleBean;
import com.calvanor.fanrabbit.domain.services.EBusinessLoader;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsPublishPresenter extends BasePresenter<GoodsPublishActivity> {

    /**
     * 获取用户默认联系方式
     */
    public void queryMerchantContactInfo() {
        // The token comes from UserInfoManager's cached user, so a user must be logged in and
        // cached when this is called.
        EBusinessLoader.getInstance()
                .tradeGoodsSeller(UserInfoManager.getUser().getToken())
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MerchantContactInfoBean>(getV()) {
                    @Override
                    public void onSuccess(MerchantContactInfoBean merchantContactInfoBean) {
                        getV().onUserMerchantContactResult(merchantContactInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the same callback gets null, so onUserMerchantContactResult has
                        // to treat null as "no default contact available".
                        getV().onUserMerchantContactResult(null);
                    }
                });
    }

    /**
     * 游戏账号登录验证
     *
     * @param gameId   游戏ID
     * @param gameUser 游戏用户名
     * @param gamePwd  游戏密码
     */
    public void verifyGameAccount(int gameId, String gameUser, String gamePwd) {
        // showLoadingDialog gets true here, where the detail requests elsewhere pass false. User
        // name and password are passed to the loader as given.
        EBusinessLoader.getInstance().verifyGameAccount(gameId, gameUser, gamePwd)
                .compose(showLoadingDialog(true, GameAccountVerifyResultBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameAccountVerifyResultBean>(getV()) {
                    @Override
                    public void onSuccess(GameAccountVerifyResultBean gameAccountVerRstBean) {
                        // The typed user name is returned alongside the result, so the activity
                        // has both together.
                        getV().onGameAccountVerifySuccess(gameUser, gameAccountVerRstBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().onGameAccountVerifyError(e.getMessage());
                    }
                });
    }

    /**
     * Builds one PickerSimpleBean per server in list order, labelled by server name and carrying
     * the server bean itself so a selection maps back to it. Two servers give two entries, and an
     * empty list gives an empty result.
     */
    public List<PickerSimpleBean> parseServerPickerDatas(@NonNull final List<GameAccountVerifyResultBean.GameServerBean> servers) {
        List<PickerSimpleBean> pickerServers = new ArrayList<>();
        for (int i = 0; i < servers.size(); i++) {
            GameAccountVerifyResultBean.GameServerBean bean = servers.get(i);
            pickerServers.add(new PickerSimpleBean(bean.getServerName(), bean));
        }
        return pickerServers;
    }
}
