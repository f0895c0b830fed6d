/*
 * Loads the signed-in user's game lists page by page and books games by phone number for the
 * fragment. getGameData reads the cached user and picks a list type string from the tab index. It
 * then reports success, empty data or a load error back to the fragment. doBookNewGame validates
 * the phone before sending the booking.
 */
package com.calvanor.fanrabbit.ui.presenter.message;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.GameMineListBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.GameLoader;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.fragment.mine.MyGameListFragment;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class MyGameListPresenter extends BasePresenter<MyGameListFragment> {

    public void getGameData(int mGameType, final int page) {
        UserInfoBean userInfoBean = UserInfoManager.getUser();
        // With no cached user nothing is requested and the fragment gets no callback.
        if (null == userInfoBean) {
            return;
        }
        // Any index other than 0, 1 or 2 keeps this default, so an index of 5 requests the same
        // list as 1.
        String type = "liekd";
        if (mGameType == 0) {
            type = "played";
        } else if (mGameType == 1) {
            type = "liekd";
        } else if (mGameType == 2) {
            type = "reserved";
        }
        // The page number goes out as a string, so page 2 becomes "2".
        UserInfoLoader.getInstance().gamesGet(userInfoBean.getId(), type, "" + page)
                .compose(dontShowDialog(GameMineListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameMineListBean>(getV()) {
                    @Override
                    public void onSuccess(GameMineListBean data) {
                        // A null body is treated as an empty list. The constant 1 is passed
                        // through to the fragment as it stands.
                        if (data != null) {
                            getV().getGameListSuc(page, 1, data.getGames());
                        } else {
                            getV().getGameListEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Tells the fragment whether the failure hit a later page: page 3 gives
                        // true and page 1 gives false.
                        getV().loadErr( page > 1);
                    }
                });
    }


    public void doBookNewGame(String id, String phone) {
        // Both checks must pass before anything is sent. Otherwise a prompt from string resources
        // is shown and no request is made.
        if (!TextUtils.isEmpty(phone) && Kits.Regular.isPhoneNumber(phone)) {
            GameLoader.getInstance().doBookGameNew(phone, id)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<GameBookBean>(getV(), true) {
                        @Override
                        public void onSuccess(GameBookBean data) {
                            getV().bookGameNewSuc(data);
                        }
                    });
        } else {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
        }
    }


}
