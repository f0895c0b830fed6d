/*
 * Friend list screen. initData sets up the alphabet side bar and the RecyclerView, then asks
 * MyFriendPresenter for the friends. The callback onFriendDataGetSuccess sorts the list by pinyin
 * and builds a fresh layout manager and adapter. Tapping a friend opens their profile, a long
 * press asks for confirmation before deleting, and onFriendsDelete reloads the whole list. The
 * side bar can scroll only after a list has arrived, because the adapter and manager stay null
 * until then.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.activity.chat.UserDataActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.MyFriendPresenter;
import com.calvanor.fanrabbit.utils.contactlist.ClearEditText;
import com.calvanor.fanrabbit.utils.contactlist.MyFriendAdapter;
import com.calvanor.fanrabbit.utils.contactlist.PinyinComparator;
import com.calvanor.fanrabbit.utils.contactlist.SideBar;
import com.calvanor.fanrabbit.utils.contactlist.SortModel;

import java.util.Collections;
import java.util.List;

public class MyFriendActivity extends BaseActivity<MyFriendPresenter> {


    private RecyclerView mRecyclerView;
    private MyFriendAdapter adapter;
    /**
     * Holds the list from the last success callback. It is sorted in place, so the caller's list
     * is reordered too.
     */
    private List<SortModel> SourceDateList;
    private SideBar sideBar;
    /**
     * Handed to the side bar in initData and not otherwise used in this class.
     */
    private TextView dialog;
    private PinyinComparator pinyinComparator;
    private ClearEditText mClearEditText;
    /**
     * Created anew for each loaded list; the side bar uses it to jump to a position.
     */
    LinearLayoutManager manager;


    public MyFriendActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_my_friends));
        // 按拼音排序的比较器
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sideBar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 好友数据尚未加载
                if (adapter == null || manager == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);

                }
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        //请求好友数据
        getPresenter().friendsGet();
    }

    public void onFriendDataGetSuccess(List<SortModel> list) {
        SourceDateList = list;
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        // A new manager and adapter are made on each load, so a reload after a deletion replaces
        // the old list rather than adding to it.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MyFriendAdapter(this, SourceDateList);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, data) -> {
            UserDataActivity.toUserDataActivity(context, data.getFriendId());
        });
        adapter.setOnItemClickLongListener((view, data) -> {
            new AlertDialog.Builder(context)
                    .setTitle("确认删除好友")
                    .setMessage("是否删除好友")
                    .setNegativeButton("取消", (dialog, which) -> {
                    })
                    .setPositiveButton("删除", (dialog, which) -> {
                        // Only the positive button deletes; the negative button's handler is
                        // empty.
                        getPresenter().friendsDelete(data.getFriendId());
                    })
                    .create()
                    .show();
        });
    }

    public void onFriendsDelete() {
        // After a deletion the full list is requested again and rebuilt by onFriendDataGetSuccess.
        getPresenter().friendsGet();
    }

    @Override
    public MyFriendPresenter newPresenter() {
        return new MyFriendPresenter();
    }

    public static void toMyFriendActivity(Activity activity) {
        Router.newIntent(activity).to(MyFriendActivity.class).launch();
    }

}
