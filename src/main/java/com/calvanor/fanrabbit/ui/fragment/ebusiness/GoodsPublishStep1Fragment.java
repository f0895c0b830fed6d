/*
 * Runs the first publishing step: it collects phone, QQ and WeChat contacts and a goods category
 * for the game in GoodsPublishActivity.argObj, then opens step two with these values in a Bundle.
 * initData looks up cached categories in GlobalExtraInfoManager; when the cache has nothing for
 * the game, it asks the presenter, and onGameGoodsCategoriesResult stores the result in that cache
 * before refreshing. onDataRefresh fills empty contact fields from the saved merchant info and
 * builds a three-column grid of toggle TextViews whose tags hold the category beans.
 * mTVCurrentCateItem holds the selected TextView, and checkInfoAndGoNext reads the chosen category
 * from it.
 */
package com.calvanor.fanrabbit.ui.fragment.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.context.GlobalExtraInfoManager;
import com.calvanor.fanrabbit.domain.impl.GoodsCateBean;
import com.calvanor.fanrabbit.domain.impl.MerchantContactInfoBean;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishActivity;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.GoodsPublishStep1Presenter;
import com.calvanor.fanrabbit.utils.CollectionUtils;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.utils.StringUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.widget.ClearableEditor;

import java.util.ArrayList;
import java.util.List;

public class GoodsPublishStep1Fragment extends BaseFragment<GoodsPublishStep1Presenter>  {

    private static final int COLUMN_COUNT_CATE = 3;
    /**
     * The view-tag key under which each category TextView stores its GoodsCateBean;
     * checkInfoAndGoNext reads the bean back with the same key.
     */
    private static final int TAG_CATE = R.id.tag_goods_cate;

    /**
     * Shared by every caller of newInstance: once it is set, each call returns this same object.
     */
    static GoodsPublishStep1Fragment fragment;

    @BindView(R.id.fl_goods_publish_step1_category)
    FrameLayout mFlCategories;
    @BindView(R.id.ce_goods_publish_phone)
    ClearableEditor mCEPhone;
    @BindView(R.id.ce_goods_publish_QQ)
    ClearableEditor mCEQq;
    @BindView(R.id.ce_goods_publish_wechat)
    ClearableEditor mCEWeChat;
    @BindView(R.id.tv_goods_publish_consign_mode_tips)
    TextView mTVConsignModeTips;

    /**
     * Parsed from argObj.gameId in initData; a non-numeric id throws NumberFormatException there.
     */
    int mGameId;
    private List<GoodsCateBean> mGoodsCateBeanList;

    private int mCategoryBtnWidth;
    private int mCategoryBtnHeight;
    private int mGridCatesHGap;
    private int mGridCatesVGap;
    /**
     * The horizontal page margin in px. It starts at -1 and is set in initViewParams; the
     * cell-width formula subtracts it on both sides.
     */
    private int mMarginH = -1;
    /**
     * The selected category view, or null when none is chosen; the click listener keeps at most
     * one item selected.
     */
    private TextView mTVCurrentCateItem;
    private GridLayout mGridLayout;
    private View.OnClickListener mOnCateItemClickListener;


    public static GoodsPublishStep1Fragment newInstance() {
        if (fragment == null){
            fragment = new GoodsPublishStep1Fragment();
        }
        return fragment;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);

        mCEPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        mCEQq.setInputType(InputType.TYPE_CLASS_PHONE);
        mCEWeChat.setInputType(InputType.TYPE_CLASS_TEXT);

        // initViewParams fills in the pixel sizes that resetCates uses for each category cell.
        initViewParams();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        mCEPhone.setOnFocusChangeListener(getOnFocusChangeListener());
        mCEQq.setOnFocusChangeListener(getOnFocusChangeListener());
        mCEWeChat.setOnFocusChangeListener(getOnFocusChangeListener());

        mRootView.setOnTouchListener(getOnGlobalTouchHideKeyBoardListener());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mGameId = Integer.parseInt(GoodsPublishActivity.argObj.gameId);
        mGoodsCateBeanList = GlobalExtraInfoManager.getInstance().getReferGoodsCategories(mGameId);
        // When the cache has categories for this game, no request is made and the grid is built
        // straight away.
        if (CollectionUtils.isEmpty(mGoodsCateBeanList)) {
            getPresenter().queryGameGoodsCates(mGameId);
        } else {
            onDataRefresh();
        }
    }

    @OnClick({R.id.iv_goods_publish_trade_mode_help, R.id.tv_goods_publish_next_step})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goods_publish_trade_mode_help:
                NavHelper.startActivity(getActivity(),
                        CommonWebActivity.class,
                        CommonWebActivity.getBundle(ApiUrl.getApiFullUrl("app/web/trade/rule")));
                break;
            case R.id.tv_goods_publish_next_step:
                checkInfoAndGoNext();
                break;
        }
    }

    private void checkInfoAndGoNext() {
        // Checks run in this order: server, then phone, QQ and WeChat (each first for emptiness,
        // then for format), then category. The first failure shows a toast and stops.
        if (Kits.Empty.check(GoodsPublishActivity.argObj.serverId)) {
            showTs("请选择区服");
            return;
        }
        if (mCEPhone.isEmpty()) {
            showTs("请输入手机号");
            return;
        }
        if (!StringUtil.checkPhone(mCEPhone.getText())) {
            showTs("请输入正确的手机号");
            return;
        }
        if (mCEQq.isEmpty()) {
            showTs("请输入qq账号");
            return;
        }
        if (!StringUtil.checkQQ(mCEQq.getText())) {
            showTs("请输入正确的qq账号");
            return;
        }
        if (mCEWeChat.isEmpty()) {
            showTs("请输入微信账号");
            return;
        }
        if (!StringUtil.checkWechat(mCEWeChat.getText())) {
            showTs("请输入正确的微信账号");
            return;
        }
        // This can be null only when no categories were loaded, because building the grid always
        // selects its first item.
        if (mTVCurrentCateItem == null) {
            showTs("请选择商品分类");
            return;
        }
        Bundle bundle = new Bundle();
        // Reads the GoodsCateBean that resetCates stored on the selected view under TAG_CATE.
        bundle.putSerializable("arg_goods_cate", (GoodsCateBean) mTVCurrentCateItem.getTag(TAG_CATE));
        bundle.putString("arg_phone", mCEPhone.getText());
        bundle.putString("arg_qq", mCEQq.getText());
        bundle.putString("arg_wechat", mCEWeChat.getText());
        GoodsPublishStep2Activity.to(context, bundle);
    }

    private void onDataRefresh() {
        MerchantContactInfoBean contactInfoBean = UserInfoManager.getUserMerchantContactInfo();
        if (contactInfoBean != null) {
            // A saved contact value fills a field only when that field is empty, so text the user
            // has already typed survives a refresh.
            if (!TextUtils.isEmpty(contactInfoBean.getPhone()) && mCEPhone.isEmpty()) {
                mCEPhone.setText(contactInfoBean.getPhone());
            }
            if (!TextUtils.isEmpty(contactInfoBean.getQq()) && mCEQq.isEmpty()) {
                mCEQq.setText(contactInfoBean.getQq());
            }
            if (!TextUtils.isEmpty(contactInfoBean.getWechat()) && mCEWeChat.isEmpty()) {
                mCEWeChat.setText(contactInfoBean.getWechat());
            }
        }
        resetCates();
    }

    /**
     * An empty result is ignored, but the loading dialog is still dismissed. A non-empty result
     * replaces the list contents, is cached under mGameId, and then drives onDataRefresh.
     */
    public void onGameGoodsCategoriesResult(List<GoodsCateBean> result) {
        if (CollectionUtils.isNotEmpty(result)) {
            if (mGoodsCateBeanList == null) {
                mGoodsCateBeanList = new ArrayList<>();
            } else {
                mGoodsCateBeanList.clear();
            }
            mGoodsCateBeanList.addAll(result);
            GlobalExtraInfoManager.getInstance().putGoodsCategories(mGameId, mGoodsCateBeanList);
            onDataRefresh();
        }
        dismissLoadingDialog();
    }

    @Override
    public GoodsPublishStep1Presenter newPresenter() {
        return new GoodsPublishStep1Presenter();
    }

    private TextView getToggleTV() {
        TextView tv = new TextView(getContext());
        tv.setTextAppearance(getContext(), R.style.text_s14_selected_state_999999_333333);
        tv.setBackgroundResource(R.drawable.bg_round_rect_r5_orange_transparent_selector);
        tv.setGravity(Gravity.CENTER);

        return tv;
    }

    private View.OnClickListener getOnCateItemClickListener() {
        if (mOnCateItemClickListener == null) {
            // Tapping the item that is already selected does nothing, so the selection can move to
            // another item but can never be cleared.
            mOnCateItemClickListener = view -> {
                if (view != mTVCurrentCateItem) {
                    view.setSelected(true);
                    if (mTVCurrentCateItem != null) {
                        mTVCurrentCateItem.setSelected(false);
                    }
                    mTVCurrentCateItem = (TextView) view;
                }
            };
        }
        return mOnCateItemClickListener;
    }


    private void resetCates() {
        // The grid is built once per view. Later calls, when mGridLayout already sits in this
        // view, change nothing.
        if (mGridLayout != null && mGridLayout.getParent() != mFlCategories) {
            mGridLayout = null;
            mTVCurrentCateItem = null;
        }
        if (mGridLayout == null && CollectionUtils.isNotEmpty(mGoodsCateBeanList)) {
            int cateSize = mGoodsCateBeanList.size();
            mGridLayout = new GridLayout(getContext());
            mGridLayout.setColumnCount(COLUMN_COUNT_CATE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mCategoryBtnWidth, mCategoryBtnHeight);
            for (int i = 0; i < cateSize; i++) {
                TextView tvThesisType;
                if (i < mGridLayout.getChildCount()) {
                    tvThesisType = (TextView) mGridLayout.getChildAt(i);
                } else {
                    // Margins place gaps only between cells. With 3 columns, i=4 falls in column 1
                    // of row 2 and gets leftMargin hGap and topMargin vGap; i=0 gets neither.
                    int colIndex = i % COLUMN_COUNT_CATE;
                    int leftMargin = colIndex == 0 ? 0 : mGridCatesHGap;
                    int topMargin = i > (COLUMN_COUNT_CATE - 1) ? mGridCatesVGap : 0;

                    GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams(params);
                    gridLayoutParams.leftMargin = leftMargin;
                    gridLayoutParams.topMargin = topMargin;

                    tvThesisType = getToggleTV();
                    tvThesisType.setOnClickListener(getOnCateItemClickListener());
                    mGridLayout.addView(tvThesisType, gridLayoutParams);
                }
                GoodsCateBean data = mGoodsCateBeanList.get(i);
                tvThesisType.setText(data.getCateName());
                tvThesisType.setTag(TAG_CATE, data);

                // The first category starts out selected, so a valid choice exists as soon as the
                // grid appears.
                if (i == 0) {
                    tvThesisType.setSelected(true);
                    if (mTVCurrentCateItem != null) {
                        mTVCurrentCateItem.setSelected(false);
                    }
                    mTVCurrentCateItem = tvThesisType;
                }
            }
            // The grid is attached to the FrameLayout only after all its cells exist.
            mFlCategories.addView(mGridLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initViewParams() {
        mGridCatesHGap = SizeUtils.dp2px(8);
        mGridCatesVGap = SizeUtils.dp2px(12);
        mMarginH = SizeUtils.dp2px(15);
        // Each cell's width is the screen width minus both side margins and the two gaps, divided
        // by three and rounded down. Example: a 1080px screen at 3x density has 45px margins and
        // 24px gaps, giving (1080 - 90 - 48) / 3 = 314px.
        mCategoryBtnWidth = (int) Math.floor((SizeUtils.getScreenWidth() - mMarginH * 2 - mGridCatesHGap * (COLUMN_COUNT_CATE-1)) * 1f / COLUMN_COUNT_CATE);
        mCategoryBtnHeight = SizeUtils.dp2px(35);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_publish_step1;
    }
}
