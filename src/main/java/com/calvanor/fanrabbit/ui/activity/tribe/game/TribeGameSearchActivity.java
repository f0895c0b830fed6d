/*
 * Lets a user search one tribe's games by keyword, tick games to add (up to a cap) and submit the
 * add and delete ID lists together. initData reads the tribe ID, the cap and both ID lists from
 * the launching intent. A keyboard search, a refresh or a load-more asks the presenter for a page,
 * and each page comes back through getTribeGameSuc. Each game is flagged from addToTop before it
 * reaches the adapter. Item taps edit addToTop. Submit posts both lists, and
 * postTribeManagerGameSuc returns a result and closes. The click handler, flagging, refresh and
 * submit all share addToTop.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GameTribeSearchBean;
import com.calvanor.fanrabbit.domain.impl.GlobalTribeGameBean;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.tribe.game.TribeGameHotAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.game.TribeGameSearchPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @名称：搜索游戏页面
 */
public class TribeGameSearchActivity extends BaseActivity<TribeGameSearchPresenter>
        implements TextView.OnEditorActionListener {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.rlv_game_hot_list)
    XRecyclerContentLayout mRlvGameHotList;

    private TribeGameHotAdapter mTribeGameHotAdapter;
    private String mTribeID;

    //添加游戏ID
    private ArrayList<String> addToTop = new ArrayList<>();

    //删除游戏ID
    private List<String> deleteFromTop = new ArrayList<>();

    //可选的游戏数
    private int mMaxSelect = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_game_search;
    }

    @Override
    public TribeGameSearchPresenter newPresenter() {
        return new TribeGameSearchPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeID = getIntent().getStringExtra("tribeId");
        // A missing extra gives 0, and then the size check in the click handler never passes, so
        // nothing can be selected.
        mMaxSelect = getIntent().getIntExtra("MaxSelect", 0);
        // The caller's lists replace the empty defaults; toTribeGameSearchActivity always supplies
        // both.
        deleteFromTop = getIntent().getStringArrayListExtra("MyDeleteList");
        addToTop = getIntent().getStringArrayListExtra("MyAddTopList");
        //如果有搜索框无任何内容,就显示提示默认字符串
        RxTextView.afterTextChangeEvents(etKeyword)
                .map(event -> TextUtils.isEmpty(etKeyword.getText().toString()))
                .subscribe(b -> tvSearchHint.setVisibility(b ? View.VISIBLE : View.GONE));

        etKeyword.setOnEditorActionListener(this);
        ibBack.setOnClickListener(view -> finish());
        initHotGame();
    }

    /**
     * Page 1 replaces the adapter's data, and later pages are appended.
     */
    private void loadHotGame(List<GlobalTribeGameBean> data, int page) {
        if (page > 1) {
            setSelectFlag(data, false);
        } else {
            setSelectFlag(data, true);
        }
    }

    /**
     * 遍历每个游戏设置是否已选
     */
    private void setSelectFlag(List<GlobalTribeGameBean> data, boolean overWrite) {
        // Flags are set off the main thread. toList gathers the whole page so the adapter gets one
        // update on the main thread. bindToLifecycle drops the work if the activity goes away
        // first. Because flags come from addToTop, a game ticked earlier stays ticked in later
        // searches.
        Flowable.fromIterable(data).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(globalTribeGameBean -> {
                    if (addToTop.contains(globalTribeGameBean.getGameId())) {
                        globalTribeGameBean.setSelectedFlag("1");
                    } else {
                        globalTribeGameBean.setSelectedFlag("0");
                    }
                    return globalTribeGameBean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(globalTribeGameBeans -> {
                    if (overWrite) {
                        mTribeGameHotAdapter.setData(globalTribeGameBeans);
                    } else {
                        mTribeGameHotAdapter.addData(globalTribeGameBeans);
                    }
                    // Shows the empty state only when the adapter holds no items after this
                    // update, so an empty later page keeps earlier items visible.
                    if (mTribeGameHotAdapter.getItemCount() < 1) {
                        mRlvGameHotList.showEmpty();
                    } else {
                        mRlvGameHotList.notifyContent();
                    }
                });

    }

    private void initHotGame() {
        mTribeGameHotAdapter = new TribeGameHotAdapter(context);
        mRlvGameHotList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mRlvGameHotList.getRecyclerView().setAdapter(mTribeGameHotAdapter);
        mRlvGameHotList.getRecyclerView().setNestedScrollingEnabled(false);
        //设置加载更多的View
        mRlvGameHotList.getRecyclerView().useDefLoadMoreView();
        //设置item的点击事件
        mTribeGameHotAdapter.setRecItemClick(new RecyclerItemCallback<GlobalTribeGameBean, TribeGameHotAdapter.TribeGameHotHolder>() {
            @Override
            public void onItemClick(int position, GlobalTribeGameBean model, int tag, TribeGameHotAdapter.TribeGameHotHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag 0 toggles selection, tag 1 opens the game's detail page, and tag 2 shows a
                // toast that the game has no Android version.
                switch (tag) {
                    //第一种点击方式
                    case 0:
                        //选择游戏
                        //如果原来游戏已被选择,则需删除此值
                        if (model.getSelectedFlag().equals("1")) {
                            model.setSelectedFlag("0");
                            removeOrInsertOtherList(model.getGameId(), false);
                            mTribeGameHotAdapter.updateElement(model, position);
                            break;
                            //如果当前数目小于最多选择限制
                        } else if (addToTop.size() < mMaxSelect) {
                            model.setSelectedFlag("1");
                            removeOrInsertOtherList(model.getGameId(), true);
                            mTribeGameHotAdapter.updateElement(model, position);
                            break;
                        } else {
                            // Caps of 10 or less get a toast with the remaining count, which is
                            // cap minus selected. Reaching this branch means the cap is already
                            // met, so for example 5 minus 5 shows 0.
                            if (mMaxSelect <= 10) {
                                getvDelegate().toastShort(String.format(getString(R.string.text_add_game_too_more_allow),
                                        String.valueOf(mMaxSelect - addToTop.size())));
                            } else {
                                getvDelegate().toastShort(getString(R.string.text_add_game_too_more));
                            }
                            break;
                        }
                    //第二种选取方式 点击游戏item进入游戏详情
                    case 1:
                        GameDetailActivity.toGameDetailActivity(context, model.getGameId());
                        break;
                    case 2:
                        getvDelegate().toastShort(getString(R.string.text_game_no_android_version));
                        break;
                    default:
                }
            }
        });

        mRlvGameHotList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refreshing discards every selection, including the IDs passed in by the caller,
                // before it reloads page 1.
                addToTop.clear();
                getPresenter().getTribeGameSearch(mTribeID, etKeyword.getText().toString(), 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getTribeGameSearch(mTribeID, etKeyword.getText().toString(), page);
            }
        });
    }

    @OnClick(R.id.ll_game_submit)
    public void onViewClicked() {
        // If there is nothing to add or delete, the screen closes without posting and without
        // setting a result.
        if (deleteFromTop.isEmpty() && addToTop.isEmpty()) {
            finish();
        } else {
            // An empty list is sent as null rather than an empty string.
            getPresenter().postTribeManagerGame(mTribeID, List2String(deleteFromTop), List2String(addToTop));
        }
    }

    /**
     * Joins IDs with commas, for example ["a","b"] becomes "a,b", and returns null for an empty
     * list.
     */
    private String List2String(List<String> list) {
        if (list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(",");
        }
        //末尾不要逗号
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 在已选列表中插入或删除游戏ID
     */
    private void removeOrInsertOtherList(String gameId, boolean type) {
        if (type) {
            if (!addToTop.contains(gameId)) {
                addToTop.add(gameId);
            }
        } else {
            if (addToTop.contains(gameId)) {
                addToTop.remove(gameId);
            }
        }
    }


    public static void toTribeGameSearchActivity(Activity activity, String tribeId, int maxSelect,
                                                 List<String> DeleteTop, List<String> AddToTop,
                                                 int requestCode) {
        // The lists are copied into ArrayLists because putStringArrayList needs that type. Both
        // arguments must be non-null, or addAll throws.
        ArrayList<String> mDelete = new ArrayList<>();
        mDelete.addAll(DeleteTop);
        ArrayList<String> mAdd = new ArrayList<>();
        mAdd.addAll(AddToTop);
        Router.newIntent(activity)
                .to(TribeGameSearchActivity.class)
                .putString("tribeId", tribeId)
                .putInt("MaxSelect", maxSelect)
                .putStringArrayList("MyDeleteList", mDelete)
                .putStringArrayList("MyAddTopList", mAdd)
                .requestCode(requestCode)
                .launch();
    }

    public void getTribeGameSuc(GameTribeSearchBean model, int page) {
        List<GlobalTribeGameBean> data = model.getData();
        // lastPage arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        mRlvGameHotList.getRecyclerView().setPage(page, Integer.valueOf(model.getLastPage()));
        loadHotGame(data, page);
    }

    /**
     * 点击软键盘搜索键就请求游戏数据
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. An empty keyword shows a prompt instead of
        // a request, and a search always starts again at page 1.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(etKeyword.getText().toString())) {
                showTs("请输入搜索内容");
            } else {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) etKeyword.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                getPresenter().getTribeGameSearch(mTribeID, etKeyword.getText().toString(), 1);
            }
            //不继续往下执行事件
            return true;
        }
        // Other editor actions are left to the default handling.
        return false;
    }

    public void postTribeManagerGameSuc() {
        setResultAndFinish();
    }

    private void setResultAndFinish() {
        Intent data = new Intent();
        // -1 is Activity.RESULT_OK, sent with an empty intent, so the caller learns only that the
        // post succeeded.
        setResult(-1, data);
        finish();
    }
}
