/*
 * Lets a tribe manager edit the tribe's glory wall. The wall is shown as a pinned list placed in
 * the header of a paged list of the other entries. onResume and pull-to-refresh ask the presenter
 * for page 1, and load-more asks for later pages. The presenter reports back through
 * getTribeFameWallListSuc, postTopOrCancelSuc and deleteGlorySuc, which update the two adapters in
 * place. Row buttons pin, unpin, delete or open an entry, and the title-bar button puts both
 * adapters into edit mode and, after a confirm dialog, sends one delete request per list for the
 * selected entries.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GlobalGloryBean;
import com.calvanor.fanrabbit.domain.impl.TribeFameWallListBean;
import com.calvanor.fanrabbit.ui.adapter.tribe.detail.GloryManagerEditAdapter;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.TribeGloryWallManagerPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 管理荣耀墙
 */

public class TribeGloryWallManagerActivity extends BaseActivity<TribeGloryWallManagerPresenter> {

    /**
     * Bound by the generated view binding; its inner recycler view holds the unpinned entries and,
     * as a header, the pinned list.
     */
    @BindView(R.id.lv_glory_other) XRecyclerContentLayout mLvGloryOther;
    /**
     * Not bound from the layout: initHeader sets it from the inflated header view, so it is null
     * until then.
     */
    RecyclerView mLvGloryTop;
    private View mHeaderView;
    /**
     * The pinned adapter is created with true and the adapter below with false; both are read by
     * every presenter callback.
     */
    private GloryManagerEditAdapter mGloryManageTopAdapter;
    private GloryManagerEditAdapter mGloryManageOtherAdapter;
    private SimpleTitleDialog mSimpleTitleDialog;
    /**
     * Read from the "tribeID" extra and sent with every presenter request.
     */
    private String mTribeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_glory_manager;
    }

    @Override
    public TribeGloryWallManagerPresenter newPresenter() {
        return new TribeGloryWallManagerPresenter();
    }

    /**
     * The extra key must match the one initData reads.
     */
    public static void toTribeGloryWallManagerActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(TribeGloryWallManagerActivity.class)
                .putString("tribeID", tribeId)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mTribeId = getIntent().getStringExtra("tribeID");
        // The right button starts with deleteListener, so its first tap only turns on edit mode.
        setTitleBarRightMsg(getString(R.string.text_manager_glory_wall), getString(R.string.text_edit), new deleteListener());
        // Order matters: initHeader creates mLvGloryTop, initTopList configures it, and
        // initOtherList attaches the header view to the other list.
        initHeader();
        initTopList();
        initOtherList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the detail screen, so the wall restarts at
        // page 1 and the rows are replaced.
        getPresenter().getTribeFameWallList(mTribeId,1);
        mLvGloryOther.showLoading();
    }

    private void initHeader() {
        mHeaderView = View.inflate(context, R.layout.header_tribe_glory_manager, null);
        mLvGloryTop = (RecyclerView) mHeaderView.findViewById(R.id.lv_glory_top);
    }

    private void loadOtherList(List<GlobalGloryBean> globalGloryBeanList, int page, int maxPage) {
        // Tells the recycler view whether more pages exist, e.g. page 2 of maxPage 2 stops
        // load-more.
        mLvGloryOther.getRecyclerView().setPage(page,maxPage);

        // Later pages are appended, while page 1 (from resume or refresh) replaces the rows.
        if (page>1){
            mGloryManageOtherAdapter.addData(globalGloryBeanList);
        }else{
            mGloryManageOtherAdapter.setData(globalGloryBeanList);
        }

        // The empty state appears only when neither list has rows, because the pinned list sits in
        // this list's header.
        if (mGloryManageOtherAdapter.getItemCount()<1&&mGloryManageTopAdapter.getItemCount()<1){
            mLvGloryOther.showEmpty();
        }
    }

    private void loadTopList(List<GlobalGloryBean> globalGloryBeanList) {
        mGloryManageTopAdapter.setData(globalGloryBeanList);
    }

    private void initOtherList() {
        mGloryManageOtherAdapter = new GloryManagerEditAdapter(context, false);
        mLvGloryOther.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mLvGloryOther.getRecyclerView().setAdapter(mGloryManageOtherAdapter);
        mLvGloryOther.getRecyclerView().setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mLvGloryOther.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        // The header holding the pinned list is added here, so initHeader must have run first.
        mLvGloryOther.getRecyclerView().addHeaderView(mHeaderView);
        mLvGloryOther.getRecyclerView().useDefLoadMoreView();
        mGloryManageOtherAdapter.setRecItemClick(new RecyclerItemCallback<GlobalGloryBean, GloryManagerEditAdapter.GloryManagerEditHolder>() {
            @Override
            public void onItemClick(int position, GlobalGloryBean model, int tag, GloryManagerEditAdapter.GloryManagerEditHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tags from the row: 1 deletes, 2 pins, 3 opens the detail screen, and 0 does
                // nothing in this list.
                switch (tag) {
                    case 0:
                        break;
                    case 1:
                        // false tells deleteGlorySuc to remove the row at position from the other
                        // adapter.
                        getPresenter().postDeleteGlory(mTribeId,model.getId(),false,position);
                        break;
                    case 2:
                        // Counts pinned rows whose isTop is "1"; with no scheduler this runs
                        // synchronously during the click. A count of 4 allows another pin, while 5
                        // or more shows the limit message.
                        Flowable.fromIterable(mGloryManageTopAdapter.getDataSource())
                                .filter(item->item.getIsTop().equals("1"))
                                .toList()
                                .map(List::size)
                                .subscribe(count->{
                                    if (count<5){
                                        // On success postTopOrCancelSuc(false, position) moves
                                        // this row into the pinned list.
                                        getPresenter().postTopOrCancel(mTribeId,model.getId(),false,position);
                                    }else{
                                        showTs(getString(R.string.text_glory_top_num_limit));
                                    }
                                });
                        break;
                    case 3:
                        TribeGloryDetailActivity.toTribeGloryDetailActivity(context,model.getId(),mTribeId);
                        break;
                }
            }
        });
        mLvGloryOther.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1, which replaces the rows in loadOtherList.
                getPresenter().getTribeFameWallList(mTribeId,1);
            }

            @Override
            public void onLoadMore(int page) {
                getPresenter().getTribeFameWallList(mTribeId,page);
            }


        });
    }

    private void initTopList() {
        mGloryManageTopAdapter = new GloryManagerEditAdapter(context,true);
        mLvGloryTop.setLayoutManager(new LinearLayoutManager(context));
        mLvGloryTop.setAdapter(mGloryManageTopAdapter);
        mLvGloryTop.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mLvGloryTop.getItemAnimator()).setSupportsChangeAnimations(false);
        mGloryManageTopAdapter.setRecItemClick(new RecyclerItemCallback<GlobalGloryBean, GloryManagerEditAdapter.GloryManagerEditHolder>() {
            @Override
            public void onItemClick(int position, GlobalGloryBean model, int tag, GloryManagerEditAdapter.GloryManagerEditHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // In the pinned list, tag 0 unpins, 1 deletes, 3 opens the detail screen, and 2
                // does nothing.
                switch (tag) {
                    case 0:
                        // true marks the row as pinned, so the success callback moves it back to
                        // the other list.
                        getPresenter().postTopOrCancel(mTribeId,model.getId(),true,position);
                        break;
                    case 1:
                        getPresenter().postDeleteGlory(mTribeId,model.getId(),true,position);
                        break;
                    case 2:
                        break;
                    case 3:
                        TribeGloryDetailActivity.toTribeGloryDetailActivity(context,model.getId(),mTribeId);
                        break;

                }
            }
        });
    }

    private void showDeleteTips() {
        // The dialog is created once and reused; its content, button text and listener are set
        // again on every call.
        if (mSimpleTitleDialog == null) {
            mSimpleTitleDialog = new SimpleTitleDialog(context);
        }
        View viewContent = View.inflate(context, R.layout.view_delete_tips, null);
        mSimpleTitleDialog.setTitleText("提示");
        mSimpleTitleDialog.addContentView(viewContent);
        mSimpleTitleDialog.setBtnText("确定");
        // Confirming leaves edit mode, restores the Edit button, closes the dialog and then sends
        // the deletions.
        mSimpleTitleDialog.addBtnClickListener(v -> {
            mGloryManageTopAdapter.switchModel(false);
            mGloryManageOtherAdapter.switchModel(false);
            updateTitleBarRightMsgAndEvent(getString(R.string.text_edit), new editListener());
            mSimpleTitleDialog.dismiss();
            removeSelectedItem();
        });
        mSimpleTitleDialog.show();
    }

    /**
     * Sends one delete request per list with the ids of its selected rows joined by commas.
     * Position -1 makes deleteGlorySuc remove every selected row instead of one, and the request
     * is sent even when no row in that list is selected.
     */
    private void removeSelectedItem() {
        // Reads the selection on an io thread and collects it on the main thread; bindToLifecycle
        // ties the stream to the activity's lifecycle.
        Flowable.fromIterable(mGloryManageTopAdapter.getDataSource())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .filter(GlobalGloryBean::isSelected)
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .map(list->{
                    StringBuilder sb=new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i).getId()).append(",");
                    }
                    // Drops the trailing comma: ids 7 and 9 build "7,9," and become "7,9".
                    if (sb.length()>1){
                        sb.deleteCharAt(sb.length()-1);
                    }
                    return sb.toString();

                })
                .subscribe(ids->{
                    // true routes the success callback to the pinned adapter.
                    getPresenter().postDeleteGlory(mTribeId,ids,true,-1);
                });
        Flowable.fromIterable(mGloryManageOtherAdapter.getDataSource())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .filter(GlobalGloryBean::isSelected)
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .map(list->{
                    StringBuilder sb=new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i).getId()).append(",");
                    }
                    if (sb.length()>1){
                        sb.deleteCharAt(sb.length()-1);
                    }
                    return sb.toString();

                })
                .subscribe(ids->{
                    getPresenter().postDeleteGlory(mTribeId,ids,false,-1);
                });

    }

    /**
     * position is the row index captured when the pin button was tapped; the row is flagged "1"
     * before moving, so the pin-limit count includes it.
     */
    private void moveToTopList(int position) {
        GlobalGloryBean globalGloryBean = mGloryManageOtherAdapter.getDataSource().get(position);
        globalGloryBean.setIsTop("1");
        mGloryManageOtherAdapter.removeOneItem(globalGloryBean);
        mGloryManageTopAdapter.addOneItem(globalGloryBean);
    }

    /**
     * Reverse of moveToTopList: flags the row "0" and moves it from the pinned adapter into the
     * other one.
     */
    private void moveToOtherList(int position) {
        GlobalGloryBean globalGloryBean = mGloryManageTopAdapter.getDataSource().get(position);
        globalGloryBean.setIsTop("0");
        mGloryManageTopAdapter.removeOneItem(globalGloryBean);
        mGloryManageOtherAdapter.addOneItem(globalGloryBean);
    }

    /**
     * Enters edit mode and makes the next tap on the title button act as deleteListener.
     */
    public class editListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mGloryManageTopAdapter.switchModel(true);
            mGloryManageOtherAdapter.switchModel(true);
            updateTitleBarRightMsgAndEvent(getString(R.string.text_delete), new deleteListener());
        }
    }

    /**
     * Enters edit mode and makes the next tap on the title button open the delete confirmation.
     */
    public class deleteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mGloryManageTopAdapter.switchModel(true);
            mGloryManageOtherAdapter.switchModel(true);
            updateTitleBarRightMsgAndEvent(getString(R.string.text_delete), v2->showDeleteTips());
        }
    }

    /**
     * Presenter callback for one page of the wall. A null or empty top list leaves the pinned rows
     * as they were, and getLastPage must be numeric text, e.g. "3", for Integer.valueOf to parse
     * it.
     */
    public void getTribeFameWallListSuc(TribeFameWallListBean tribeFameWallListBean, int page) {
        if (tribeFameWallListBean != null) {
            List<GlobalGloryBean> topList = tribeFameWallListBean.getTopList();
            List<GlobalGloryBean> dataList = tribeFameWallListBean.getOtherList().getData();
            if (topList!=null&&!topList.isEmpty()) {
                loadTopList(topList);
            }
            loadOtherList(dataList,page,Integer.valueOf(tribeFameWallListBean.getOtherList().getLastPage()));
        }

    }

    /**
     * isTop tells which list the row was in: true moves it out of the pinned list, and false moves
     * it into it.
     */
    public void postTopOrCancelSuc(boolean isTop,int position) {
        if (isTop){
            moveToOtherList(position);
        }else{
            moveToTopList(position);
        }
    }

    /**
     * position -1 marks a batch delete from removeSelectedItem; any other value removes that
     * single row.
     */
    public void deleteGlorySuc(boolean isTop,int position) {
        if (position==-1){
            if(isTop){
                deleteAllSelectedItemFromAdapter(mGloryManageTopAdapter);
            }else{
                deleteAllSelectedItemFromAdapter(mGloryManageOtherAdapter);
            }
        }else{
            if (isTop){
                mGloryManageTopAdapter.removeOneItem(position);
            }else{
                mGloryManageOtherAdapter.removeOneItem(position);
            }
        }
    }

    /**
     * Collects the adapter's selected rows and removes them in one call once the server has
     * confirmed the batch delete.
     */
    private void deleteAllSelectedItemFromAdapter(GloryManagerEditAdapter adapter) {
        Flowable.fromIterable(adapter.getDataSource())
                .filter(GlobalGloryBean::isSelected)
                .compose(bindToLifecycle())
                .toList()
                .subscribe(list->{
                    adapter.removeSomeItem(list);
                });
    }
}
