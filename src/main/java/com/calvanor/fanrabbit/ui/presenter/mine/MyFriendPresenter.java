/*
 * Loads the user's friend list and deletes friends, passing results to MyFriendActivity.
 * friendsGet reads a response object keyed by letter, flattens each letter's array into one
 * SortModel list tagged with that letter, and hands the list to onFriendDataGetSuccess.
 * friendsDelete reports only completion, through onFriendsDelete. Both requests compose
 * showLoadingDialog() and the view's bindToLifecycle() before subscribing.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.SocialLoader;
import com.calvanor.fanrabbit.ui.activity.mine.MyFriendActivity;
import com.calvanor.fanrabbit.utils.contactlist.SortModel;

import java.util.ArrayList;
import java.util.List;

public class MyFriendPresenter extends BasePresenter<MyFriendActivity> {

    public void friendsGet() {
        // Keys are read in this order, so the merged list comes out grouped A to Z with the
        // "other" group last. A key absent from the response gives null from getAsJsonArray and is
        // skipped.
        final String[] alphaList = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
                "V", "W", "X", "Y", "Z", "other"};
        // Filled only inside onSuccess, and handed to the view once after all 27 keys have been
        // read.
        List<SortModel> friendList = new ArrayList<>();
        SocialLoader.getInstance().friendsGet().compose(showLoadingDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<JsonObject>(getV(), false) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        for (String alpha : alphaList) {
                            JsonArray alphaArray = jsonObject.getAsJsonArray(alpha);
                            if (alphaArray != null && alphaArray.size() > 0) {
                                List<SortModel> alphaData = new Gson().fromJson(alphaArray.toString(), new TypeToken<List<SortModel>>() {
                                }.getType());
                                if (alphaData != null && alphaData.size() > 0) {
                                    for (SortModel temp : alphaData) {
                                        // The "other" group is tagged "#" rather than its key
                                        // name. For {"B":[f1],"other":[f2]} the view receives f1
                                        // with letters "B", then f2 with letters "#".
                                        if ("other".equals(alpha)) {
                                            temp.setLetters("#");
                                        } else {
                                            temp.setLetters(alpha);
                                        }
                                    }
                                    friendList.addAll(alphaData);
                                }
                            }
                        }
                        // Called even when no key matched, in which case the view gets an empty
                        // list.
                        getV().onFriendDataGetSuccess(friendList);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }
                });
    }

    public void friendsDelete(String id) {
        SocialLoader.getInstance().friendsDelete(id).compose(showLoadingDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), false) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().onFriendsDelete();
                    }
                });
    }
}
