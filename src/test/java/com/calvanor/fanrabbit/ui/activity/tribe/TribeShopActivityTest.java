/*
 * Drives tribe 1's shop end to end under Robolectric. Each test logs in a new user who joins tribe
 * 1, inserts its own gift package straight into the backend store with giftPackage, opens the shop
 * through the tribe detail screen and taps that package's row button. The public static helpers
 * operate, confirm and shownCode are meant to be called in that order: confirm reads the latest
 * dialog as the cost dialog, and shownCode waits for the code dialog that follows it. The
 * assertions read the same JsonObject that was inserted. Its counters start at "0" and are
 * expected to read "1" afterwards, so the tests rely on the store updating that object in place.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.text;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.index.GiftsDetailActivity;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** The seeded tribe 1's shop, reached from its detail screen; each test adds its own package. */
@RunWith(RobolectricTestRunner.class)
public class TribeShopActivityTest {
    /**
     * Static, so the counter runs across every test and instance in the JVM and no two packages
     * share a name. This matters because rows are located by their name text.
     */
    private static final AtomicInteger PACKAGES = new AtomicInteger();
    /**
     * The logged-in buyer, whose id is compared with the user_gifts and gift_preordains rows the
     * shop writes.
     */
    private JsonObject me;

    @Before
    public void setUp() {
        // Runs before every test, so each test gets an account with no earlier claims or bookings.
        me = loginNewUser("部落买家");
        // "1" is the seeded tribe whose shop every test opens. The role passed is "0", while the
        // chairman tests in this package pass "2".
        joinTribe(me, "1", "0");
    }

    @After
    public void tearDown() {
        // Logging out here stops the next setUp from starting inside this test's session.
        AccountTestSupport.logout();
    }

    /** A package of game 1 in state ("5" claimable, "6" to dig) with its codes; tribeId may be null. */
    public static JsonObject giftPackage(String state, String tribeId, String... codes) {
        JsonObject gift = new JsonObject();
        // incrementAndGet gives the first package of the run suffix 1, the second suffix 2, and so
        // on.
        gift.addProperty("name", "测试礼包" + PACKAGES.incrementAndGet());
        gift.addProperty("category_id", "1");
        gift.addProperty("content", "金币×1");
        gift.addProperty("os", "1");
        gift.addProperty("effective_time", "2026-12-01 00:00:00");
        gift.addProperty("expired_time", "2027-06-30 23:59:59");
        JsonObject pack = new JsonObject();
        pack.addProperty("game_id", "1");
        // A null tribeId is stored as JSON null through addProperty, so the key is still present.
        pack.addProperty("tribe_id", tribeId);
        pack.addProperty("is_personal", "0");
        pack.addProperty("state", state);
        pack.addProperty("used_quantity", "0");
        // The total equals the number of codes passed, so giftPackage("1", "1") with no codes gets
        // a total of "0".
        pack.addProperty("total_quantity", String.valueOf(codes.length));
        pack.addProperty("preordain_quantity", "0");
        pack.addProperty("naughty_quantity", "0");
        pack.addProperty("contribution", "0");
        pack.add("gift", gift);
        // The insert must come before the code loop, because the store gives pack its id and each
        // code row copies that id as package_id.
        backend().store().insert("game_gifts", pack);
        for (String code : codes) {
            JsonObject row = new JsonObject();
            row.add("package_id", pack.get("id"));
            row.addProperty("code", code);
            backend().store().insert("gift_codes", row);
        }
        // The stored object is returned so that tests read the counters the backend changes
        // afterwards.
        return pack;
    }

    static String name(JsonObject pack) {
        // The package's display name, used both to wait for its row and to locate it.
        return pack.getAsJsonObject("gift").get("name").getAsString();
    }

    /** The operation button of the package's row. */
    private static TextView button(Activity screen, JsonObject pack) {
        // Waiting first makes sure the list has loaded before find looks for the name.
        waitFor(() -> shows(screen, name(pack)));
        // find yields the view holding the name. The loop then climbs parents until it reaches the
        // clickHolder view, which is the whole row, so the code assumes such an ancestor always
        // exists.
        View row = find(screen.getWindow().getDecorView(), name(pack));
        while (row.getId() != R.id.clickHolder) row = (View) row.getParent();
        // The search starts from the row, not the screen, so the button belongs to this package
        // even though every row has a button with the same id.
        return row.findViewById(R.id.btn_tribe_gifts_get_number);
    }

    /** Taps the operation button of the package's row. */
    public static void operate(Activity screen, JsonObject pack) {
        button(screen, pack).performClick();
    }

    /** Confirms the cost dialog of a claim or a dig. */
    public static void confirm() {
        ((SimpleTitleDialog) ShadowDialog.getLatestDialog()).btnConfirm.performClick();
        idle();
    }

    /** The code the latest dialog shows once it is the code dialog. */
    public static String shownCode() {
        // Right after confirm, the latest dialog may still be the cost dialog, so the code polls
        // until a dialog with tv_gifts_number is shown. It then fetches the latest dialog again
        // rather than reusing an earlier reference.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_gifts_number) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_gifts_number)).getText().toString();
    }

    /**
     * Opens the shop the way a user reaches it. A bare host activity launches tribe "1"'s detail,
     * and the shop link is clicked only after detail has loaded.
     */
    private TribeShopActivity openShop() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TribeDetailActivity.toTribeDetailActivity(host, "1");
        TribeDetailActivity tribe = next(host, TribeDetailActivity.class);
        waitFor(() -> tribe.detail != null);
        click(tribe, R.id.tv_tribe_shop);
        return next(tribe, TribeShopActivity.class);
    }

    /**
     * Counts the package's gift_codes rows still in the store. Handing out a code is expected to
     * delete its row, so two codes become one after a single claim.
     */
    private static int codesLeft(JsonObject pack) {
        return backend().store().findAll("gift_codes", "package_id", pack.get("id").getAsString()).size();
    }

    @Test
    public void memberClaimsACodeOfTheShopsPackage() {
        // Two codes let the test tell which one is handed out: the first, "SHOP-A1", while one row
        // remains.
        JsonObject pack = giftPackage("5", "1", "SHOP-A1", "SHOP-A2");
        TribeShopActivity shop = openShop();
        // Both section headings must be showing before the row is tapped.
        waitFor(() -> shows(shop, "部落成员礼包") && shows(shop, "部落专属激活码"));
        operate(shop, pack);
        confirm();

        assertEquals("SHOP-A1", shownCode());
        // used_quantity goes from "0" to "1" and the code rows from 2 to 1.
        assertEquals("1", pack.get("used_quantity").getAsString());
        assertEquals(1, codesLeft(pack));
        // The user is new, so finding user_gifts by user_id yields this claim, and its key must be
        // the code that was shown.
        JsonObject mine = backend().store().find("user_gifts", "user_id", id(me));
        assertEquals("SHOP-A1", mine.get("key").getAsString());
        // the reloaded shop shows the package claimed
        waitFor(() -> "已领取".equals(button(shop, pack).getText().toString()));
    }

    @Test
    public void diggingHandsOutOneOfThePackagesCodes() {
        // A single code, so after the dig naughty_quantity rises from "0" to "1" and no code rows
        // are left.
        JsonObject pack = giftPackage("6", "1", "DIG-B1");
        operate(openShop(), pack);
        confirm();

        assertEquals("DIG-B1", shownCode());
        assertEquals("1", pack.get("naughty_quantity").getAsString());
        assertEquals(0, codesLeft(pack));
    }

    @Test
    public void memberBooksAPackageWithTheirPhone() {
        // No codes, so total_quantity is "0". With state "1" the button books the package instead
        // of handing out a code.
        JsonObject pack = giftPackage("1", "1");
        operate(openShop(), pack);
        confirm();
        // The booking row is written asynchronously after confirm, so the test polls for it before
        // reading it.
        waitFor(() -> backend().store().find("gift_preordains", "package_id", pack.get("id").getAsString()) != null);

        JsonObject booking = backend().store().find("gift_preordains", "package_id", pack.get("id").getAsString());
        assertEquals(id(me), booking.get("user_id").getAsString());
        // The booking's mobile must equal the account's phone, which the user never typed.
        assertEquals(me.get("phone").getAsString(), booking.get("mobile").getAsString());
        assertEquals("1", pack.get("preordain_quantity").getAsString());
    }

    @Test
    public void aRowOpensItsPackagesDetail() {
        JsonObject pack = giftPackage("5", "1", "ROW-E1");
        TribeShopActivity shop = openShop();
        waitFor(() -> shows(shop, name(pack)));
        // Climbs to clickHolder exactly as button does, but clicks the whole row rather than its
        // operation button.
        View row = find(shop.getWindow().getDecorView(), name(pack));
        while (row.getId() != R.id.clickHolder) row = (View) row.getParent();
        row.performClick();
        GiftsDetailActivity detail = next(shop, GiftsDetailActivity.class);

        // The detail title puts the game name in brackets before the package name. For a package
        // named "测试礼包3" of game 1 it expects "[饭兔大冒险]测试礼包3".
        waitFor(() -> ("[饭兔大冒险]" + name(pack)).equals(text(detail, R.id.tv_tribe_gifts_name)));
    }
}
