/*
 * Loads a game's personal and tribe gift lists and handles taps on their rows. list() builds both
 * lists the same way, and they share one tap handler: a row tap opens the detail screen, and other
 * tags go through onOperation, which first needs a login. Booking asks for a phone in a dialog
 * before it sends the request, while claim and dig send at once. The success callbacks show
 * dialogs through one shared BookGoodsDialogUtils and call load again, which requests both lists
 * anew.
 */
package com.calvanor.fanrabbit.ui.fragment.index.gamedetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.GameGoods;
import com.calvanor.fanrabbit.ui.activity.index.GiftsDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.index.GameGiftsListAdapter;
import com.calvanor.fanrabbit.ui.presenter.gamedetail.GameGiftsFragmentPresenter;
import com.calvanor.fanrabbit.utils.BookGoodsDialogUtils;
import com.calvanor.fanrabbit.utils.GiftsConfig;

import java.util.List;

/**
 * The gift tab of a game: its personal and tribe gift packages, booked (1), claimed (5) or dug for
 * (6) from their rows; a claimed or dug code is shown, and the lists are reloaded after each. A row
 * (0) opens the package's detail.
 */
public class GameGiftsFragment extends BaseFragment<GameGiftsFragmentPresenter> {
    /**
     * Tags the adapter reports with a tap; a tag not listed here does nothing in onOperation.
     */
    private static final int TAG_ROW = 0;
    private static final int TAG_BOOK = 1;
    private static final int TAG_RECEIVE = 5;
    private static final int TAG_DIG = 6;

    private GameGiftsListAdapter mPersonalAdapter;
    private GameGiftsListAdapter mTribeAdapter;
    private BookGoodsDialogUtils mDialogs;
    private String mGameId;

    public static GameGiftsFragment newInstance(String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        GameGiftsFragment fragment = new GameGiftsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_gifts;
    }

    @Override
    public GameGiftsFragmentPresenter newPresenter() {
        return new GameGiftsFragmentPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance.
        mGameId = getArguments().getString("gameId");
        mDialogs = new BookGoodsDialogUtils();
        mPersonalAdapter = list(R.id.rv_game_gifts_personal, GiftsConfig.GIFTS_TYPE_PERSONAL);
        mTribeAdapter = list(R.id.rv_game_gifts_tribe, GiftsConfig.GIFTS_TYPE_TRIBE);
        load();
    }

    private GameGiftsListAdapter list(int id, int giftsType) {
        GameGiftsListAdapter adapter = new GameGiftsListAdapter(giftsType, context);
        RecyclerView list = mRootView.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        // The handler doesn't know which list a tap came from; the tapped GameGoods carries all it
        // uses.
        adapter.setRecItemClick(new RecyclerItemCallback<GameGoods, GameGiftsListAdapter.TribeShopHolder>() {
            @Override
            public void onItemClick(int position, GameGoods model, int tag, GameGiftsListAdapter.TribeShopHolder holder) {
                if (tag == TAG_ROW) {
                    GiftsDetailActivity.to(getActivity(), model.id, null); // a package, no code of the user's
                } else {
                    // Every tag other than the row tag, known or not, goes to onOperation.
                    onOperation(model, tag);
                }
            }
        });
        return adapter;
    }

    private void load() {
        // These are two separate requests, and each list fills from its own success callback.
        getPresenter().giftsGamePersonal(mGameId);
        getPresenter().giftsGameTribe(mGameId);
    }

    private void onOperation(GameGoods goods, int tag) {
        // Nothing is sent unless judeIsLogin accepts the activity.
        if (!getPresenter().judeIsLogin(getActivity())) {
            return;
        }
        switch (tag) {
            case TAG_BOOK:
                // The book request goes out only once the dialog hands back a phone.
                mDialogs.showBookDialog(getActivity(), goods.id, phone -> getPresenter().tribeGoodsBook(goods.id, phone));
                break;
            case TAG_RECEIVE:
                getPresenter().tribeGoodsGet(goods.id);
                break;
            case TAG_DIG:
                getPresenter().tribeGoodsDig(goods.id);
                break;
            // Unknown tags, such as 3, do nothing.
            default:
                break;
        }
    }

    public void onGiftsGamePersonalSuccess(List<GameGoods> list) {
        mPersonalAdapter.setData(list);
    }

    public void onGiftsGameTribeSuccess(List<GameGoods> list) {
        mTribeAdapter.setData(list);
    }

    /** Shows the code the backend handed out (claimed or dug), and reloads the lists. */
    public void onGoodsGetSuccess(String code) {
        // The callback hides the dialog's button, leaving the code on show.
        mDialogs.showGoodsGetSuccessDialog(getActivity(), getString(R.string.text_receive_number_success), code, null,
                (game, button) -> button.setVisibility(View.GONE));
        // Reloads so both lists reflect the claim or dig.
        load();
    }

    public void onTribeGoodsBookSuccess(String goodsId) {
        // load runs right away and again whenever the dialog calls its listener, so the lists can
        // be requested twice.
        mDialogs.showBookSuccessDialog(getActivity(), goodsId, v -> load());
        load();
    }
}
