/*
 * A form that uploads goods for a tribe: type, platform, game, effective and expiry dates, name,
 * content, usage instructions, codes and count. Each picker writes its choice into both a label
 * and a String field: type and platform come from a menu dialog, dates from a time picker, and the
 * game from a SelectGameEvent on the event bus after SelectGameActivity. On upload the text boxes
 * are read, required choices are checked in a fixed order, and the presenter's uploadGifts is
 * called; onUploadGiftsSuccess closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.SelectGameEvent;
import com.calvanor.fanrabbit.domain.impl.MenuBean;
import com.calvanor.fanrabbit.ui.activity.tribe.SelectGameActivity;
import com.calvanor.fanrabbit.ui.dialog.RecommendJobDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.warehouse.ManagerUploadPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 管理后台上传卡密
 */
public class ManagerUploadActivity extends BaseActivity<ManagerUploadPresenter> {


    @BindView(R.id.tv_goods_type)
    TextView mTvGoodsType;
    @BindView(R.id.tv_platform)
    TextView mTvPlatform;
    @BindView(R.id.tv_effective_time)
    TextView mTvEffectiveTime;
    @BindView(R.id.tv_failure_time)
    TextView mTvFailureTime;
    @BindView(R.id.et_goods_name)
    EditText mEtGoodsName;
    @BindView(R.id.et_goods_content)
    EditText mEtGoodsContent;
    @BindView(R.id.et_use_method)
    EditText mEtUseMethod;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_upload)
    Button mBtnUpload;

    @BindView(R.id.tv_owned_game)
    TextView mTvOwnedGame;
    @BindView(R.id.et_goods_count)
    EditText mEtGoodsCount;
    @BindView(R.id.ll_goods_count)
    LinearLayout mLlGoodsCount;
    @BindView(R.id.ll_owned_game)
    LinearLayout mLlOwnedGame;

    /**
     * Read from the "tribeId" extra and passed both to game selection and to the upload.
     */
    String tribeId;

    /**
     * Null until a type is chosen; it then holds the menu ID as a string, for example "4".
     */
    String category_id;//分类ID：1.礼包，2.激活码，3.充值卡，4.周边
    String game_id;//所属游戏
    String os;//所属平台：1.通用，2.安卓，3.iOS
    String effective_time;//生效时间
    String expired_time;//失效时间
    String name;//礼包名称
    String content;//内容
    String instruction;//使用方式
    /**
     * Rebuilt from the code box on every upload tap.
     */
    String[] codes;//兑换码，一行一个
    String number;//商品数量，周边时必填

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        setTitle("上传");
        // The subscription is tied to the activity lifecycle through bindToLifecycle, and it must
        // exist before SelectGameActivity can post its event.
        registerSelectGameEvent();
    }

    private void registerSelectGameEvent() {
        BusProvider.getBus().toFlowable(SelectGameEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(
                        event -> {
                            // game_id is required at upload for every category except "4".
                            game_id = event.getGameId();
                            mTvOwnedGame.setText(event.getGameName());
                        }
                );
    }

    private void registerSelectInviterEvent() {
        BusProvider.getBus().toFlowable(SelectGameEvent.class)
                .compose(this.bindToLifecycle())
                .subscribe(
                        event -> {
                            mTvOwnedGame.setText(event.getGameName());
                        }
                );
    }

    /**
     * Writes the tribe ID under "tribeId", the key initData reads.
     */
    public static void toManagerUploadActivity(Activity activity, String tribeId) {
        Router.newIntent(activity)
                .to(ManagerUploadActivity.class)
                .putString("tribeId", tribeId)
                .launch();
    }

    @Override
    public ManagerUploadPresenter newPresenter() {
        return new ManagerUploadPresenter();
    }


    /**
     * Leaves the screen once the upload succeeds; a failed upload leaves the form as it is.
     */
    public void onUploadGiftsSuccess() {
        closeSelf();
    }

    @OnClick({R.id.ll_goods_type, R.id.ll_platform, R.id.ll_effective_time, R.id.ll_failure_time, R.id.btn_upload, R.id.ll_owned_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods_type:
                // The menu IDs 1 to 4 become the category_id values listed on that field.
                List<MenuBean> menuBeanList = new ArrayList<>();
                menuBeanList.add(new MenuBean(1, "礼包", 1));
                menuBeanList.add(new MenuBean(2, "激活码", 1));
                menuBeanList.add(new MenuBean(3, "充值卡", 1));
                menuBeanList.add(new MenuBean(4, "周边", 1));
                showSelectDialog("goodsType", menuBeanList);
                break;
            case R.id.ll_platform:
                List<MenuBean> platformList = new ArrayList<>();
                platformList.add(new MenuBean(1, "通用", 1));
                platformList.add(new MenuBean(2, "安卓", 1));
                platformList.add(new MenuBean(3, "iOS", 1));
                showSelectDialog("platform", platformList);
                break;
            case R.id.ll_owned_game:
                // The chosen game comes back through the event bus subscription, not through an
                // activity result.
                SelectGameActivity.toSelectGameActivity(context, tribeId);
                break;
            case R.id.ll_effective_time:
                doSelectDate("effective");
                break;
            case R.id.ll_failure_time:
                doSelectDate("failure");
                break;
            case R.id.btn_upload:
                number = mEtGoodsCount.getText().toString();
                name = mEtGoodsName.getText().toString();
                content = mEtGoodsContent.getText().toString();
                instruction = mEtUseMethod.getText().toString();
                // Trimming drops blank lines at both ends before splitting, so "a\nb\n" gives
                // ["a","b"], while "a\n\nb" still gives ["a","","b"].
                String str_codes = mEtCode.getText().toString().trim();
                if (str_codes != null) {
                    codes = str_codes.split("\n");
                }
                // Each failed check returns before any later one runs, so at most one message
                // appears per tap, in the order system, type, effective time, expiry time.
                if (Kits.Empty.checkShow(context, os, "请选择所属系统")) {
                    return;
                }
                if (Kits.Empty.checkShow(context, category_id, "请选择商品类型")) {
                    return;
                }
                if (Kits.Empty.checkShow(context, effective_time, "请选择生效时间")) {
                    return;
                }
                if (Kits.Empty.checkShow(context, expired_time, "请选择失效时间")) {
                    return;
                }
                // Only category "4" needs a count; "0" or blank input such as "  " is rejected.
                if (("4").equals(category_id) && ("0".equals(number) || Kits.Empty.check(number.trim()))) {
                    showTs("请填写商品数量");
                    return;
                }
                // Every other category needs codes and a game; an empty box splits into [""],
                // length 1, so the isEmpty test is the one that catches it.
                if (!("4").equals(category_id)) {
                    if (codes == null || codes.length == 0 || str_codes.isEmpty()) {
                        showTs("请输入兑换码, 一行一个兑换码~");
                        return;
                    }
                    if (Kits.Empty.checkShow(context, game_id, "请选择所属游戏")) {
                        return;
                    }
                }
                // For category "4" a blank code box still arrives here as [""], and game_id may
                // still be null.
                getPresenter().uploadGifts(tribeId, os, category_id, game_id, effective_time, expired_time, name, content, instruction, codes, number);
                break;
        }
    }

    private void doSelectDate(String tag) {

        // The pickable range runs from 1990-01-01 to 2050-12-31; Calendar months start at 0, so 0
        // is January and 11 is December.
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        endDate.set(2050, 11, 31);

        // Runs when a date is confirmed; the field takes the label's text, so the value sent
        // matches exactly what is shown.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, (Date date, View v) -> {
            // Any tag other than "effective" fills the expiry date.
            if (tag.equals("effective")) {
                mTvEffectiveTime.setText(Kits.Date.getYmd(date));
                effective_time=mTvEffectiveTime.getText().toString();
            } else {
                mTvFailureTime.setText(Kits.Date.getYmd(date));
                expired_time = mTvFailureTime.getText().toString();
            }
        });
        timePickerBuilder.setRangDate(startDate, endDate);//设置可选时间范围
        timePickerBuilder.setTitleText("选择时间");
        // The picker opens on today's date.
        timePickerBuilder.setDate(Calendar.getInstance());
        timePickerBuilder.setTitleColor(getResources().getColor(R.color.second_color));
        timePickerBuilder.setTitleSize(16);
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.yellow_color));
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.yellow_color));
        timePickerBuilder.build().show();
    }

    /**
     * The tag decides which label and field the chosen menu item fills.
     */
    private void showSelectDialog(String tag, List<MenuBean> menuBeanList) {
        RecommendJobDialog recommendJobDialog = RecommendJobDialog.showDialog(this);
        recommendJobDialog.setMenuBeanList(menuBeanList);
        recommendJobDialog.setOnRecommendItemClickListener((position, item) -> {
            switch (tag) {
                case "goodsType":
                    mTvGoodsType.setText(item.getMenuMsg());
                    // Concatenating with "" turns the int ID into a string, for example 2 becomes
                    // "2".
                    category_id = "" + item.getMenuId();
                    // 周边需要填写数量，不需要所属游戏和兑换码
                    mLlOwnedGame.setVisibility(item.getMenuId() == 4 ? View.GONE : View.VISIBLE);
                    mLlGoodsCount.setVisibility(item.getMenuId() == 4 ? View.VISIBLE : View.GONE);
                    mEtCode.setVisibility(item.getMenuId() == 4 ? View.GONE : View.VISIBLE);
                    break;
                case "platform":
                    mTvPlatform.setText(item.getMenuMsg());
                    // Becomes "1", "2" or "3", and the upload check requires it to be set.
                    os = "" + item.getMenuId();
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_upload;
    }
}
