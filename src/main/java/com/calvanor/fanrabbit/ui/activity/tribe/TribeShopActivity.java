/*
 * Lists a tribe's gift packages, page by page. The presenter calls back into setData for page 1,
 * addData for later pages, setPage and loadError. Row clicks arrive with an integer tag that
 * onOperation maps to opening the detail, booking, claiming or digging. Each of the last three
 * runs through a confirmation dialog from BookGoodsDialogUtils before calling the presenter. Each
 * success callback shows a result dialog and reloads page 1 so the rows' counts follow the server.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GameGoods;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.ui.activity.index.GiftsDetailActivity;
import com.calvanor.fanrabbit.ui.adapter.index.GameGiftsListAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeShopPresenter;
import com.calvanor.fanrabbit.utils.BookGoodsDialogUtils;
import com.calvanor.fanrabbit.utils.GiftsConfig;

import java.util.List;

/**
 * A tribe's shop: its gift packages, page by page, each booked (1), claimed (5) or dug for (6) from
 * its row, which opens the package's detail; the tribe id arrives in the "tribeId" extra.
 */
public class TribeShopActivity extends BaseActivity<TribeShopPresenter> {
    /**
     * These are the tag values the adapter passes with a click; 0 is a tap on the row itself.
     */
    private static final int TAG_ROW = 0;
    private static final int TAG_BOOK = 1;
    private static final int TAG_RECEIVE = 5;
    private static final int TAG_DIG = 6;

    @BindView(R.id.xlv_tribe_shop_list)
    XRecyclerContentLayout mXlvTribeShopList;

    private String mTribeId;
    private GameGiftsListAdapter mAdapter;
    private BookGoodsDialogUtils mDialogs;

    public static void toTribeShopActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(TribeShopActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeId = getIntent().getStringExtra("tribeId");
        // One dialog helper serves every confirmation and result dialog on this screen.
        mDialogs = new BookGoodsDialogUtils();
        setTitleBar(getString(R.string.text_tribe_shop));
        mXlvTribeShopList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        // The adapter is told it is showing tribe gifts through GiftsConfig.GIFTS_TYPE_TRIBE.
        mAdapter = new GameGiftsListAdapter(GiftsConfig.GIFTS_TYPE_TRIBE, context);
        mXlvTribeShopList.getRecyclerView().setAdapter(mAdapter);
        mXlvTribeShopList.getRecyclerView().useDefLoadMoreView();
        mXlvTribeShopList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getPresenter().getTribeShopList(mTribeId, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getTribeShopList(mTribeId, page);
            }
        });
        mAdapter.setRecItemClick(new RecyclerItemCallback<GameGoods, GameGiftsListAdapter.TribeShopHolder>() {
            @Override
            public void onItemClick(int position, GameGoods model, int tag, GameGiftsListAdapter.TribeShopHolder holder) {
                onOperation(model, tag);
            }
        });
        // The loading view stays until setData, showEmpty or showError replaces it.
        mXlvTribeShopList.showLoading();
        getPresenter().getTribeShopList(mTribeId, 1);
    }

    private void onOperation(GameGoods goods, int tag) {
        switch (tag) {
            case TAG_ROW:
                GiftsDetailActivity.to(context, goods.id, null);
                break;
            case TAG_BOOK:
                // The booking dialog collects a phone number, and only then asks the presenter to
                // book the package; success arrives in onTribeGoodsBookSuccess.
                mDialogs.showBookDialog(context, goods.id, phone -> getPresenter().tribeGoodsBook(goods.id, phone));
                break;
            case TAG_RECEIVE:
                // The dialog is given the package's contribution value, and confirming claims the
                // package; the code arrives in onTribeGoodsGetSuccess.
                mDialogs.showGoodsGetDialog(context, goods.contribution, button -> getPresenter().tribeGoodsGet(goods.id));
                break;
            case TAG_DIG:
                // Confirming the dig dialog asks the presenter to dig; the code arrives in
                // onTribeGoodsDigSuccess.
                mDialogs.showGoodsDigDialog(context, goods.contribution, () -> getPresenter().tribeGoodsDig(goods.id));
                break;
            // Any other tag is ignored.
            default:
                break;
        }
    }

    /** The shop's rows are the gift rows of GameGiftsListAdapter, which reads the same fields. */
    private static List<GameGoods> toGoods(List<TribeGoods.DataBean> list) {
        // Converts by a JSON round trip: the DataBean list is written out and parsed back as
        // GameGoods, so fields carry over when their JSON names match. Fields with no match are
        // dropped or left at their defaults. A null list becomes "null" and comes back as null.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(list), new TypeToken<List<GameGoods>>() {
        }.getType());
    }

    public void setData(List<TribeGoods.DataBean> list) {
        mAdapter.setData(toGoods(list));
        // The empty view shows only when page 1 brought no rows at all.
        if (mAdapter.getItemCount() < 1) {
            mXlvTribeShopList.showEmpty();
        }
    }

    public void addData(List<TribeGoods.DataBean> list) {
        // Later pages are converted the same way and appended after the existing rows.
        mAdapter.addData(toGoods(list));
    }

    public void setPage(int page, int lastPage) {
        // Lets the load-more view know whether pages remain, for example page 2 of 2 ends it.
        mXlvTribeShopList.getRecyclerView().setPage(page, lastPage);
    }

    public void loadError(boolean isLoadMore) {
        // A failed later page shows the load-more error row and keeps the rows already loaded. A
        // failed page 1 swaps the whole list for the error view.
        if (isLoadMore) {
            mXlvTribeShopList.getRecyclerView().loadMoreError();
        } else {
            mXlvTribeShopList.showError();
        }
    }

    public void onTribeGoodsBookSuccess(String goodsId) {
        // The success dialog's button opens the booked package's detail. The list is then reloaded
        // from page 1.
        mDialogs.showBookSuccessDialog(context, goodsId, v -> GiftsDetailActivity.to(context, goodsId, null));
        getPresenter().getTribeShopList(mTribeId, 1);
    }

    public void onTribeGoodsGetSuccess(String code) {
        showCode(getString(R.string.text_receive_number_success), code);
    }

    public void onTribeGoodsDigSuccess(String code) {
        showCode(getString(R.string.text_rush_number_success), code);
    }

    /** Shows the code the backend handed out, and reloads the shop's counts. */
    private void showCode(String title, String code) {
        // The callback hides the button that the success dialog hands it, so only the title and
        // code remain.
        mDialogs.showGoodsGetSuccessDialog(context, title, code, null, (game, button) -> button.setVisibility(View.GONE));
        getPresenter().getTribeShopList(mTribeId, 1);
    }

    @Override
    public TribeShopPresenter newPresenter() {
        return new TribeShopPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_shop;
    }
}
