/*
 * Shows the pet adoption page, which has two states. Before adoption it shows a rotating banner
 * and an adopt button; after adoption it shows the pet image and a button into the pet house.
 * bindUI picks the first state from the cached login user. switchUI lazily creates the banner or
 * the image view inside mScaleFrameLayout and shows the one that fits. onResume asks the presenter
 * for banner images while the pet is not adopted. The inner presenter runs the adopt request, the
 * banner fetch and the navigation to the about page and the pet house. It writes back through
 * mPetImg, switchUI and onBannerData.
 */
package com.calvanor.fanrabbit.ui.activity.pet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.components.PetBannerHolder;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.PetAdoptResultBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.DigitalPetLoader;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;
import com.calvanor.fanrabbit.ui.dialog.BtnFullLayoutDialog;
import com.calvanor.fanrabbit.utils.CollectionUtils;
import com.calvanor.fanrabbit.utils.LPUtils;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.utils.ResUtils;
import com.calvanor.fanrabbit.utils.SizeUtils;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class DigitalPetAdoptActivity extends BaseActivity<DigitalPetAdoptActivity.PetAdoptPresent> {

    @BindView(R.id.btn_pet_adopt)
    Button mBtnPet;

    @BindView(R.id.tv_about_pet_adopt)
    TextView mTVAbout;

    @BindView(R.id.fl_img_holder_pet_adopt)
    FrameLayout mScaleFrameLayout;
    /**
     * 页面状态：-1 未初始化，0 未领养，1 已领养
     */
    private int mCurrentPageStatus = -1;

    /**
     * Image path taken from the adopt response; only adoptPet sets it. If the page opens already
     * adopted, it is still null and switchUI shows img_pet_default.
     */
    private String mPetImg;

    /**
     * Keeps the first non-empty banner list received. Once it is filled, onResume stops fetching
     * and later results are ignored.
     */
    private List<String> mBannerData = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        setTitleBar(ResUtils.getString(R.string.label_my_pet));
        // The image holder is sized to 1.2 times the screen width, with 0.5 added before the int
        // cast so the value rounds. For example, a 1080 px wide screen gives 1296 px.
        LinearLayout.LayoutParams lp = LPUtils.getLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (SizeUtils.getScreenWidth() * 1.2f + 0.5));
        mScaleFrameLayout.setLayoutParams(lp);
        /***未知状态默认加载轮播图*/
        if (UserInfoManager.isLogin() && UserInfoManager.getUser().getIsReceivePet() == 1) {
            switchUI(1);
        } else {
            switchUI(0);
        }
    }

    /**
     * @param pageStatus 0:未领养宠物状态;1:已领养宠物状态
     */
    private void switchUI(int pageStatus) {
        // Calling again with the current status does nothing, so the views are not added or
        // reloaded twice. For example, a second switchUI(1) after adopting is a no-op.
        if (mCurrentPageStatus != pageStatus) {
            mCurrentPageStatus = pageStatus;
            if (mCurrentPageStatus == 1) {
                mTVAbout.setVisibility(View.GONE);
                mBtnPet.setText(ResUtils.getString(R.string.label_enter_my_pet_house));
                // The banner only exists if the not-adopted state was shown earlier in this
                // activity, hence the null check.
                if (mBanner != null) {
                    mBanner.setVisibility(View.GONE);
                }
                /**已领养宠物显示宠物图片*/
                initPetImageView();
                mIVPet.setVisibility(View.VISIBLE);
                /**加载宠物图片*/
                if (!TextUtils.isEmpty(mPetImg)) {
                    Glide.with(this)
                            .asBitmap()
                            .load(mPetImg)
                            .into(mIVPet);
                } else {
                    mIVPet.setImageResource(R.drawable.img_pet_default);
                }

            } else {
                mTVAbout.setVisibility(View.VISIBLE);
                mBtnPet.setText(ResUtils.getString(R.string.label_to_adopt_pet));
                // The pet image view is created only on entering the adopted state, so it may
                // still be null here.
                if (mIVPet != null) {
                    mIVPet.setVisibility(View.GONE);
                }
                // Has to run before setVisibility because it is what creates mBanner the first
                // time.
                initBanner();
                mBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    ConvenientBanner mBanner;

    /**
     * Creates the banner only once. It gets two indicator drawables centred horizontally, turns
     * pages every 2000 ms and fills the frame. Its pages are supplied later by onBannerData.
     */
    private void initBanner() {
        if (mBanner == null) {
            mBanner = new ConvenientBanner<String>(this);
            mBanner.setPageIndicator(new int[]{R.drawable.indicator_circle_white, R.drawable.indicator_circle_orange})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            mBanner.setPointViewVisible(true);
            mBanner.startTurning(2000);
            // -1 is MATCH_PARENT for both width and height. The banner and the pet image share
            // this frame, and their visibility decides which one shows.
            mScaleFrameLayout.addView(mBanner, -1, -1);
        }
    }

    ImageView mIVPet;

    /**
     * Creates the pet image view only once, scaled with FIT_CENTER and filling the same frame as
     * the banner.
     */
    private void initPetImageView() {
        if (mIVPet == null) {
            mIVPet = new ImageView(this);
            mIVPet.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mScaleFrameLayout.addView(mIVPet, -1, -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**未领养且尚无轮播数据时拉取轮播图*/
        if (mCurrentPageStatus != 1) {
            if (CollectionUtils.isEmpty(mBannerData)) {
                getPresenter().fetchPetBannerData();
            }
        }
    }

    public void onBannerData(List<String> data) {
        // Keeps only the first non-empty result. A null or empty list leaves the banner without
        // pages and lets the next onResume fetch again.
        if (CollectionUtils.isEmpty(mBannerData) && CollectionUtils.isNotEmpty(data)) {
            mBannerData.addAll(data);
            // PetBannerHolder::new creates the holder for each page. The list passed here is the
            // response itself, while mBannerData keeps its own copy of the entries.
            mBanner.setPages(PetBannerHolder::new, data);
        }
    }

    @OnClick({R.id.tv_about_pet_adopt, R.id.btn_pet_adopt})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_pet_adopt:
                getPresenter().navAboutPetPage();
                break;

            case R.id.btn_pet_adopt:
                // What the button does depends on the page status: in the adopted state it opens
                // the pet house, otherwise it sends an adoption request.
                if (mCurrentPageStatus == 1) {
                    getPresenter().enterMyPetPage();
                } else {
                    getPresenter().adoptPet();
                }
                break;
        }
    }

    @Override
    public PetAdoptPresent newPresenter() {
        return new PetAdoptPresent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_digital_pet_adopt;
    }

    /**
     * Keeps the activity as a plain Activity for building dialogs and starting other screens, and
     * uses getV() for toasts, lifecycle binding and callbacks into the activity.
     */
    public class PetAdoptPresent extends BasePresenter<DigitalPetAdoptActivity> {
        private Activity mActivity;

        public PetAdoptPresent(Activity activity) {
            mActivity = activity;
        }

        public void adoptPet() {
            // A user who is not logged in is sent to login instead of sending the request.
            if (UserInfoManager.isLogin()) {
                DigitalPetLoader.getInstance()
                        .adoptPet(UserInfoManager.getUser().getToken())
                        .compose(showLoadingDialog(PetAdoptResultBean.class))
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<PetAdoptResultBean>(getV(), true) {
                            @Override
                            public void onSuccess(PetAdoptResultBean bean) {
                                // Code 1 (adopted just now) and code 3 (already adopted) both
                                // store the returned image path and switch to the adopted state,
                                // differing only in the toast. Any other code leaves the page as
                                // it is and shows a warning dialog that has no close button but
                                // can be cancelled.
                                if (bean.getCode() == 1) {
                                    getV().showTs(ResUtils.getString(R.string.tips_success_adopt_pet));
                                    mPetImg = bean.getPath();
                                    switchUI(1);
                                } else if (bean.getCode() == 3) {
                                    getV().showTs(ResUtils.getString(R.string.tips_already_adopted_pet));
                                    mPetImg = bean.getPath();
                                    switchUI(1);
                                } else {
                                    BtnFullLayoutDialog.Builder
                                            .create(mActivity)
                                            .setContentView(R.drawable.ic_warn_circle_red,ResUtils.getString(R.string.tips_empty_adopt_pet),
                                                    ResUtils.getString(R.string.tips_time_tobe_confirmed_adopt_pet))
                                            .setWithCloseBtn(false)
                                            .setCancelable(true).build().show();
                                }
                            }

                            @Override
                            protected void onFail(NetError error) {
                                super.onFail(error);
                            }
                        });
            } else {
                toLogin(mActivity);
            }
        }

        public void navAboutPetPage() {
            // Opens the common web screen with a fixed title and the about URL, which
            // ApiUrl.getUrlWithVersion builds from a path holding a %s placeholder.
            NavHelper.startActivity(mActivity, CommonWebActivity.class, CommonWebActivity.getBundle("关于机暴龙", ApiUrl.getUrlWithVersion("app/%s/pet/about")));
        }

        /**
         * 进入我的家园页面
         */
        public void enterMyPetPage() {
            // Called only from the button in the adopted state. The cached user's token is passed
            // in to build the pet house URL.
            UserInfoBean userInfo = UserInfoManager.getUser();
            NavHelper.startActivity(mActivity, DigitalPetHouseActivity.class, DigitalPetHouseActivity.getBundle(ResUtils.getString(R.string.label_my_pet), ApiUrl.getMyPetHouseUrl(userInfo.getToken())));
        }

        /**
         * 获取领养页首的轮播图
         */
        public void fetchPetBannerData() {
            // Runs with no loading dialog. onBannerData decides whether the returned list is kept.
            DigitalPetLoader.getInstance()
                    .fetchPetBanner()
                    .compose(getV().bindToLifecycle())
                    .compose(dontShowDialog())
                    .subscribe(new ApiSubscriber<List<String>>() {
                        @Override
                        public void onSuccess(List<String> bean) {
                            getV().onBannerData(bean);
                        }
                    });
        }
    }
}
