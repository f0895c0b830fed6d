/*
 * Lets a user manage the positions of one tribe. initData reads the tribe ID from the launching
 * intent and sets up the list, and every onResume asks the presenter for that tribe's positions;
 * getPositionList puts the result into the adapter. Each row reports a tag: 0 opens a delete
 * confirmation, and 1 opens TribePositionAddActivity with the row's position ID. The submit button
 * opens the same screen with a null ID. A confirmed delete goes to the presenter with the row
 * index, and deletePositionSuc removes that row locally instead of reloading the whole list.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;
import com.calvanor.fanrabbit.ui.adapter.tribe.position.TribePositionEditAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.position.TribePositionEditPresenter;

import java.util.List;

public class TribePositionEditActivity extends BaseActivity<TribePositionEditPresenter> {
    @BindView(R.id.rlv_edit_list)
    XRecyclerContentLayout mRlvEditList;
    @BindView(R.id.tv_edit_submit)
    TextView mTvEditSubmit;

    private TribePositionEditAdapter mTribePositionEditAdapter;
    private String mTribeID;

    @Override
    public void initData(Bundle bundle) {
        setTitleBar(getString(R.string.text_position_edit));
        // The "tribeID" key matches the one written by toTribePositionEditActivity; without that
        // extra this is null, and it is passed as is to every presenter call.
        mTribeID = getIntent().getStringExtra("tribeID");
        // The adapter is built here so that it exists before onResume's first load can deliver
        // data to getPositionList.
        initPositionList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not just once, means the list shows positions added or edited
        // in TribePositionAddActivity after the user returns from it.
        loadPositionList();
    }

    private void loadPositionList(){
        getPresenter().getPositionList(mTribeID);
    }

    private void initPositionList() {
        mTribePositionEditAdapter = new TribePositionEditAdapter(context);
        setDefConfRecyclerView(mRlvEditList);

        mRlvEditList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mRlvEditList.getRecyclerView().setAdapter(mTribePositionEditAdapter);
        mTribePositionEditAdapter.setRecItemClick(new RecyclerItemCallback<TribePositionList.PositionListBean, TribePositionEditAdapter.TribePositionEditHolder>(){
            @Override
            public void onItemClick(int position, TribePositionList.PositionListBean model, int tag, TribePositionEditAdapter.TribePositionEditHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // tag 0: delete the position, tag 1: edit it
                switch (tag){
                    case 0:
                        showDeletePositionDialog(position,model.getPosition(),model.getId());
                        break;
                    case 1:
                        TribePositionAddActivity.toTribePositionAddActivity(context,mTribeID,model.getId());
                        break;
                }
            }
        });
        // Pull-to-refresh repeats the full load; load-more has no action, so nothing asks for a
        // further page.
        mRlvEditList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadPositionList();
            }

            @Override
            public void onLoadMore(int page) {

            }
        });
    }

    @Override
    public TribePositionEditPresenter newPresenter() {
        return new TribePositionEditPresenter();
    }

    public static void toTribePositionEditActivity(Activity activity, String tribeId){
        Router.newIntent(activity).to(TribePositionEditActivity.class)
                .putString("tribeID",tribeId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_position_edit;
    }

    @OnClick(R.id.tv_edit_submit)
    public void onViewClicked() {
        // Passing null instead of a position ID separates this from the row edit path, which
        // passes model.getId().
        TribePositionAddActivity.toTribePositionAddActivity(context,mTribeID,null);
    }

    private SimpleTitleDialog mSimpleTitleDialog;

    /**
     * index is the adapter position to remove on success, positionName is shown in the message,
     * and positionID is what the presenter is asked to delete.
     */
    private void showDeletePositionDialog(int index, String positionName, String positionID){
        // The dialog is created once and reused for later deletes, so the colour, title and button
        // text are set again on every call.
        if (mSimpleTitleDialog == null){
            mSimpleTitleDialog = new SimpleTitleDialog(context);
        }
        mSimpleTitleDialog.useSencondColor();
        mSimpleTitleDialog.setTitleText("删除确认");
        mSimpleTitleDialog.setBtnText("确认删除");
        View cancelHomeWorkView = LayoutInflater.from(context).inflate(R.layout.view_cancel_position_layout,null,false);
        // The message names the position as HTML. TextUtils.htmlEncode escapes the name so
        // characters such as < or & show literally, and String.valueOf turns a null name into the
        // text "null".
        mSimpleTitleDialog.addContentView(cancelHomeWorkView);
        ((TextView)cancelHomeWorkView.findViewById(R.id.tv_cancel_view))
                .setText(Html.fromHtml("是否要删除<font color="+getResources().getColor(R.color.main_black)+">"+TextUtils.htmlEncode(String.valueOf(positionName))+"</font>职位"));
        mSimpleTitleDialog.show();
        // The listener is attached after show(). On tap it sends the delete request and closes the
        // dialog at once, without waiting for the reply.
        mSimpleTitleDialog.addBtnClickListener(view -> {
            getPresenter().postDeletePosition(index,mTribeID,positionID);
            mSimpleTitleDialog.dismiss();
        });
    }

    /**
     * A null result is ignored and the rows already shown stay; otherwise the adapter's data is
     * replaced with the returned list.
     */
    public void getPositionList(TribePositionList tribePositionList) {
        if (tribePositionList != null){
            List<TribePositionList.PositionListBean> positionList = tribePositionList.getPositionList();
            mTribePositionEditAdapter.setData(positionList);
        }
    }

    /**
     * Takes the row index captured when the delete dialog opened and removes that row from the
     * adapter without another load.
     */
    public void deletePositionSuc(int index) {
        mTribePositionEditAdapter.removeElement(index);
    }
}
