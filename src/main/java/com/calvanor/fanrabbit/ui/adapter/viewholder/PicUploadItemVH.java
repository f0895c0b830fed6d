/*
 * Shows one picture queued for upload as a rounded image and reports taps on its delete button.
 * onBindData stores the bean and the callback. The delete listener is set once in the constructor
 * and reads both at click time, so it always acts on the item bound most recently.
 */
package com.calvanor.fanrabbit.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.widget.recyclerview.AbsViewHolder;

/**
 * 上传图片条目，可删除
 */
public class PicUploadItemVH extends AbsViewHolder {
    private ImageView mIVPic;
    private ImageView mIVDelete;
    private UploadImgBean mUploadImgBean;
    private IPicOperation mIPicOperation;

    public PicUploadItemVH(View itemView) {
        super(itemView);
        mIVPic= (ImageView) itemView.findViewById(R.id.iv_picture);
        mIVDelete= (ImageView) itemView.findViewById(R.id.iv_pic_delete);
        mIVDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct after earlier items are
                // removed. RecyclerView returns NO_POSITION (-1) while the item is being removed
                // or a layout is pending.
                if (mIPicOperation!=null)
                    mIPicOperation.onDelete(getAdapterPosition(),mUploadImgBean);
            }
        });
    }

    @Override
    public void onBindData(int position, Object data, Object callback) {
        super.onBindData(position, data, callback);
        mUploadImgBean = (UploadImgBean) data;
        // The cast is unchecked: a non-null callback of another type throws ClassCastException,
        // and null turns delete taps into no-ops.
        mIPicOperation = (IPicOperation) callback;
        GlideUtil.loadRoundImage(itemView.getContext(),mUploadImgBean.getImgUri(),mIVPic,5,R.drawable.game_icon,R.drawable.game_icon);
    }

    public static int getLayoutRes() {
        return R.layout.layout_item_goods_picture;
    }

    public interface IPicOperation {
        void onDelete(int position, UploadImgBean imgUri);
    }
}
