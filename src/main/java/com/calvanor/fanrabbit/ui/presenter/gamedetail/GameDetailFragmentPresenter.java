/*
 * Loads pages of a game's comments and toggles the like on a single comment for the game detail
 * fragment. Each call sends a GameLoader request and composes the stream with a dialog transformer
 * from BasePresenter and with the fragment's bindToLifecycle. An ApiSubscriber then hands the
 * result back to the fragment. The page number, list position and prior like state are captured as
 * final parameters, so the callbacks can report them without any presenter fields.
 */
package com.calvanor.fanrabbit.ui.presenter.gamedetail;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CommentLickBean;
import com.calvanor.fanrabbit.domain.impl.GameCommentList;
import com.calvanor.fanrabbit.domain.services.GameLoader;
import com.calvanor.fanrabbit.ui.fragment.index.gamedetail.GameDetailFragment;

public class GameDetailFragmentPresenter extends BasePresenter<GameDetailFragment> {


    /**
     * The page is echoed back so the fragment can tell a first load from a later one. On error the
     * fragment gets page>1, so page 1 reports false and page 2 or later reports true.
     */
    public void doGetCommentList(String game_id, final int page, String type) {
        GameLoader.getInstance()
                .doGetCommentList(game_id, page, type)
                .compose(GameDetailFragmentPresenter.this.<GameCommentList>dontShowDialog(GameCommentList.class))
                .compose(GameDetailFragmentPresenter.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameCommentList>(getV(), true) {
                    @Override
                    public void onSuccess(GameCommentList gameCommentList) {
                        XLog.e("获取评论列表成功");
                        GameDetailFragmentPresenter.this.getV().getCommentListSuc(page, gameCommentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base subscriber's own error handling
                        // still happens before the fragment's load-error callback.
                        super.onError(e);
                        GameDetailFragmentPresenter.this.getV().loadErr(page>1);
                    }
                });
    }

    public void doPostLikeCancelComment(final int position, final boolean islike, String comment_id) {
        // Nothing is sent when the login check fails.
        if (judeIsLogin(getV().getActivity())) {
            GameLoader.getInstance()
                    .doPostLikeOrCancelComment(comment_id)
                    .compose(GameDetailFragmentPresenter.this.<CommentLickBean>showLoadingDialog())
                    .compose(GameDetailFragmentPresenter.this.getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<CommentLickBean>(getV(), true) {
                        @Override
                        public void onSuccess(CommentLickBean commentLickBean) {
                            // The fragment gets the server's like count plus !islike. For example,
                            // islike true yields false, so the new state is the flip of what the
                            // caller passed, not a value read from the response.
                            GameDetailFragmentPresenter.this.getV().LikeOrCancelCommentSuc(commentLickBean.getLikesTimes(), position, !islike);
                        }

                    });
        }

    }


}
