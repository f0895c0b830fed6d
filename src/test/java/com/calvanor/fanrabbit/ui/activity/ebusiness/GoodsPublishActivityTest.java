/*
 * Walks a verified merchant through publishing a gold listing and an item listing. setUp logs in a
 * new user and inserts a merchant record. open starts the publish screen from a host with
 * publishArg's argument and confirms the first server in the zone dialog. start builds a real
 * activity from the intent a screen recorded and keeps its controller so tearDown can pause, stop
 * and destroy it before logging out. The gold test trips the count and price checks before the
 * listing lands in trade_goods. The item test switches tabs, goes to step 2 and uploads a picture.
 * Both end with MyTransactionActivity being started.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.ebusiness.TradeTestSupport.publishArg;
import static com.calvanor.fanrabbit.ui.activity.ebusiness.TradeTestSupport.verifyMerchant;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.newPhone;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.mine.MyTransactionActivity;
import com.calvanor.fanrabbit.ui.fragment.ebusiness.GoodsPublishStep1Fragment;
import com.calvanor.fanrabbit.ui.fragment.ebusiness.GoodsPublishStep2Activity;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.widget.ClearableEditor;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/** A verified merchant puts gold and an item on sale from the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPublishActivityTest {
    private JsonObject me;
    /**
     * Controllers of activities built by start; tearDown walks them in order so no screen outlives
     * its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        me = loginNewUser("卖家");
        // Seeds the merchants record directly, so publishing runs as an already verified merchant
        // with QQ "10001".
        verifyMerchant(me, newPhone(), "10001");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        AccountTestSupport.logout();
    }

    /** Opens the publish screen as the gate does after the account check, and picks the first zone. */
    private GoodsPublishActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("argObj", publishArg());
        // Only records the start request on the host; start below turns it into a running
        // activity.
        NavHelper.startActivity(host, GoodsPublishActivity.class, args);
        GoodsPublishActivity publish = start(host, GoodsPublishActivity.class);
        // a layout pass lets the pager attach both tabs' pages
        assertTrue(shows(publish, "金币"));
        assertEquals("player01", text(publish, R.id.tv_goods_publish_game_account));
        click(publish, R.id.tv_goods_publish_game_server);
        // Confirming the dialog without scrolling takes its default choice, which the next assert
        // expects to be the first server, "电信一区".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("电信一区", text(publish, R.id.tv_goods_publish_game_server));
        return publish;
    }

    private <T extends Activity> T start(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // On failure the message shows the last toast, which usually tells why no screen was
        // started. A null intent compares as a null class name instead of throwing.
        assertEquals("last message: " + toast(), expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views are ready when
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Casts the view to ClearableEditor and sets its text directly.
     */
    private static void fill(Activity screen, int id, String text) {
        ((ClearableEditor) screen.findViewById(id)).setText(text);
    }

    @Test
    public void goldListingGoesOnSale() {
        GoodsPublishActivity publish = open();
        // 500 is below the minimum of 1000, so the next-step click is refused with a toast.
        fill(publish, R.id.ceGoldCount, "500");
        click(publish, R.id.tv_goods_publish_next_step);
        assertEquals("数量不能低于1000", toast());
        fill(publish, R.id.ceGoldCount, "5000");
        // A lone "." is not a valid number, so the price check refuses it.
        fill(publish, R.id.ceGoldPrice, ".");
        click(publish, R.id.tv_goods_publish_next_step);
        assertEquals("请输入正确价格", toast());
        fill(publish, R.id.ceGoldPrice, "12.5");
        fill(publish, R.id.ceGamePassword, "123456");
        fill(publish, R.id.ceGoldDesc, "五千金币");
        click(publish, R.id.tv_goods_publish_next_step);
        // The listing is written asynchronously, so the test polls the store for this seller.
        waitFor(() -> !backend().store().findAll("trade_goods", "seller_id", id(me)).isEmpty());
        JsonObject goods = backend().store().findAll("trade_goods", "seller_id", id(me)).get(0);
        // The title is built from the count: "5000" becomes "5000金币".
        assertEquals("5000金币", goods.get("goods_title").getAsString());
        assertEquals("12.5", goods.get("goods_price").getAsString());
        // Big type 2 is gold, the same kind value TradeTestSupport.listing uses for gold.
        assertEquals(2, goods.get("goods_big_type_id").getAsInt());
        assertEquals("电信一区", goods.get("seller_zone_name").getAsString());
        // After publishing, the screen finishes and opens the user's transactions.
        waitFor(() -> publish.isFinishing());
        assertEquals(MyTransactionActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemListingWithPictureGoesOnSale() throws IOException {
        GoodsPublishActivity publish = open();
        // the category grid comes from the game's goods types; the first ("装备") starts selected
        waitFor(() -> shows(publish, "宠物"));
        // The seller's contacts are filled on the first tab before switching; the wechat value is
        // later checked on the merchant record.
        fill(publish, R.id.ce_goods_publish_phone, "13912345678");
        fill(publish, R.id.ce_goods_publish_QQ, "10001");
        fill(publish, R.id.ce_goods_publish_wechat, "seller_wx");
        ((ViewPager) publish.findViewById(R.id.viewPager)).setCurrentItem(1);
        // both tabs have a next button: the item tab's is the one in its page
        GoodsPublishStep1Fragment.newInstance().getView().findViewById(R.id.tv_goods_publish_next_step).performClick();
        // Lets the click's start request be recorded before start reads it.
        idle();
        GoodsPublishStep2Activity step2 = start(publish, GoodsPublishStep2Activity.class);
        assertEquals(View.VISIBLE, step2.findViewById(R.id.cl_goods_publish_step2_equipment_name).getVisibility());
        type(step2, R.id.et_goods_publish_step2_product_name, "屠龙刀");
        type(step2, R.id.et_goods_publish_step2_product_price, "88");
        type(step2, R.id.et_goods_publish_step2_product_count, "1");
        type(step2, R.id.et_goods_publish_step2_product_dec, "满级屠龙刀");
        type(step2, R.id.et_goods_publish_step2_equipment_name, "屠龙");
        File picture = TradeTestSupport.picture();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Baseline count of uploaded files, so the wait below can see exactly one new upload.
        int uploaded = backend().store().list("files").size();
        // Request code 2 with RESULT_OK and MultiImageSelector's path list is the result step 2
        // gets back from the album picker.
        step2.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        // the picture is on the form once the upload's reply has been handled (its tip then hides)
        waitFor(() -> backend().store().list("files").size() > uploaded
                && step2.findViewById(R.id.tv_goods_publish_step2_pic_upload_tips).getVisibility() != View.VISIBLE);
        click(step2, R.id.tv_goods_publish_final);
        waitFor(() -> !backend().store().findAll("trade_goods", "seller_id", id(me)).isEmpty());
        JsonObject goods = backend().store().findAll("trade_goods", "seller_id", id(me)).get(0);
        assertEquals("屠龙刀", goods.get("goods_title").getAsString());
        assertEquals("装备", goods.get("goods_type").getAsString());
        assertEquals("屠龙", goods.get("equip_name").getAsString());
        assertEquals(1, goods.getAsJsonArray("goods_img_url").size());
        // verifyMerchant stored an empty wechat, so this shows that publishing saved the contact
        // from the first tab onto the merchant.
        assertEquals("seller_wx", backend().store().find("merchants", "user_id", id(me)).get("wechat").getAsString());
        waitFor(step2::isFinishing);
        assertEquals(MyTransactionActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
    }
}
