/*
 * Validates and submits a new group chat for a tribe. An empty name or game id stops with a prompt
 * on the view. Otherwise TribeLoader posts the chat with a loading dialog, and the view gets
 * createGroupChatSuc.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateGroupActivity;

public class CreateGroupPresenter extends BasePresenter<CreateGroupActivity> {


    public void postCreateGroupChat(String tribeId,String name, String game_id, String groupImg,String notice, String welcomeMessage, String gameQQ){
        // Name is checked before game id, so with both empty only the name prompt shows, and no
        // request is sent in either case.
        if(TextUtils.isEmpty(name)){
            getV().showTs("请输入群名称");
            return;
        }
        if(TextUtils.isEmpty(game_id)){
            getV().showTs("请选择所属游戏");
            return;
        }
        // groupImg, notice, welcomeMessage and gameQQ are not checked and are sent as given.
        TribeLoader.getInstance().postCreateGroupChat(tribeId,name,game_id,groupImg,notice,welcomeMessage,gameQQ)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(),true) {
                    @Override
                    public void onSuccess(DataNullBean bean) {
                        getV().createGroupChatSuc();
                    }
                });
    }
}
