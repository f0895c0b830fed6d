/*
 * Shows a tribe's not-yet-listed gifts in a recycler list and lets the user put one on sale
 * through a dialog. newInstance stores the tribe id and an overdue flag as arguments. initData
 * reads them and builds the list, passing the flag to the adapter. A row's shelf button opens a
 * single reused dialog whose button sends the quantity, price and days text, with the chosen
 * gift's id, to the presenter's tribeGiftsUp. onGiftsSuccess fills the list, and onGiftsUpSuccess
 * closes the dialog.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.TribeGiftsShelfNotBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.warehouse.TribeGiftsShelfNotAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleNoTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.warehouse.TribeGiftsNotPresenter;

/**
 * description : 部落中心仓库未 上架
 */
public class TribeGiftsShelfNotFragment extends BaseFragment<TribeGiftsNotPresenter> implements
        XRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.xlv_layout)
    XRecyclerContentLayout mXlvLayout;
    TribeGiftsShelfNotAdapter addedListAdapter;
    String tribeId;
    SimpleNoTitleDialog adjustmentDialog;
    TextView mTvGiftName;
    EditText mEtAddedQuantity;
    EditText mEtPrice;
    EditText mEtTime;
    private boolean isOverDueStatus;
    // gift currently shown in the reused adjustment dialog
    TribeGiftsShelfNotBean.DataBean selectedGift;

    public static TribeGiftsShelfNotFragment newInstance(String tribeId, boolean isOverDueStatus) {

        Bundle args = new Bundle();
        args.putString("tribeId", tribeId);
        args.putBoolean("isOverDueStatus", isOverDueStatus);
        TribeGiftsShelfNotFragment fragment = new TribeGiftsShelfNotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // When there are no arguments, tribeId stays null and the flag stays false; when only
            // the key is missing, the id falls back to an empty string.
            tribeId = getArguments().getString("tribeId", "");
            isOverDueStatus = getArguments().getBoolean("isOverDueStatus");
        }
        // Must run after isOverDueStatus is read, because the adapter receives the flag only when
        // it is constructed.
        initListView();

    }

    public void onGiftsSuccess(TribeGiftsShelfNotBean data) {
        // Replaces the whole list with data.data; it needs initListView to have run first, since
        // addedListAdapter is created there.
        addedListAdapter.setData(data.data);
    }


    private void initListView() {

        mXlvLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(this);
        mXlvLayout.getRecyclerView().useDefLoadMoreView();
        addedListAdapter = new TribeGiftsShelfNotAdapter(context, isOverDueStatus);
        mXlvLayout.getRecyclerView().setAdapter(addedListAdapter);
        addedListAdapter.setRecItemClick(new RecyclerItemCallback<TribeGiftsShelfNotBean.DataBean, TribeGiftsShelfNotAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, TribeGiftsShelfNotBean.DataBean model, int tag, TribeGiftsShelfNotAdapter.ViewHolder holder) {
                // Only the btShelfOn tag is handled; clicks with any other tag are ignored.
                switch (tag) {
                    case R.id.btShelfOn:
                        showAdjustmentDialog(model);
                        break;
                }
            }
        });

    }

    private void showAdjustmentDialog(TribeGiftsShelfNotBean.DataBean goodsDataBean) {
        // The dialog and its field references are built on the first call only and reused
        // afterwards.
        if (adjustmentDialog == null) {
            View view = View.inflate(context, R.layout.dialog_tribe_goods_down_content, null);
            mTvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
            mEtAddedQuantity = (EditText) view.findViewById(R.id.etGoodsNum);
            mEtPrice = (EditText) view.findViewById(R.id.etGoodsPrice);
            mEtTime = (EditText) view.findViewById(R.id.etTribeJoinDays);
            adjustmentDialog = new SimpleNoTitleDialog(context).addContentView(view)
                    .setBtnText(getString(R.string.text_adjustment))
                    .addBtnClickListener(view1 -> getPresenter().tribeGiftsUp(tribeId, mEtAddedQuantity.getText().toString(), selectedGift.id, mEtPrice.getText().toString(), mEtTime.getText().toString()));
        }
        // Set before show so that the click listener, built once on the first call, submits the
        // gift shown now rather than the first one; text typed earlier into the three inputs
        // stays, since nothing here clears it.
        selectedGift = goodsDataBean;
        mTvGiftName.setText(goodsDataBean.name);
        adjustmentDialog.show();
    }

    public void onGiftsUpSuccess() {
        // Null when no dialog has been opened yet.
        if (adjustmentDialog != null) {
            adjustmentDialog.dismiss();
        }
        showTs("上架成功");
    }

    @Override
    public TribeGiftsNotPresenter newPresenter() {
        return new TribeGiftsNotPresenter();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(int page) {
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the xlv_layout view, because the @BindView field is required.
        return R.layout.simple_recycler_no_title;
    }
}
