/*
 * Runs the tribe warehouse screen under Robolectric against an in-process backend whose store the
 * test seeds directly. setUp inserts a tribe, logs in a new user who joins it, and adds a gift
 * with 5 in stock and a package of 4 of that gift on the shelf, then opens TribeGoodsStoreActivity
 * through the manage hub. Each test finds a tab's fragment by its tagGoods and taps a button on
 * the card showing the gift's name. It fills the dialog that opens, then waits on store rows. The
 * checks on gift and shelf rely on the store keeping the inserted objects themselves, so the
 * routes' changes show up in these fields.
 */
package com.calvanor.fanrabbit.ui.fragment.tribe;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.idle;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static com.calvanor.fanrabbit.ui.activity.tribe.manage.TribeManageActivityTest.fromHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberManagementActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.GiftsCenterActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.GoodsLogActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.ManagerUploadActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.TribeGoodsStoreActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The warehouse, from the hub of a tribe of the chairman's own: a gift in stock, part of it on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class TribeGoodsFragmentTest {
    /**
     * Id the store gave the seeded tribe; every gift, package and expected intent extra uses it.
     */
    private String tribeId;
    /**
     * The gift's stock row. Its quantity is the count not on any shelf, and the tests trace it
     * from 5.
     */
    private JsonObject gift;
    /**
     * The package row already on the shelf, with total_quantity 4 and used_quantity 0 at the
     * start.
     */
    private JsonObject shelf;
    private TribeGoodsStoreActivity store;

    @Before
    public void setUp() {
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "仓库部落");
        // Insert puts an "id" into the object it is given, which id() then reads back.
        tribeId = id(backend().store().insert("tribes", tribe));
        // The logged-in user joins with the value "2"; the members added in the give tests join
        // with "0" instead.
        joinTribe(loginNewUser("仓库酋长"), tribeId, "2");
        gift = new JsonObject();
        gift.addProperty("tribe_id", tribeId);
        gift.addProperty("name", "仓库礼包");
        gift.addProperty("os", "1");
        gift.addProperty("game_id", "1");
        // A far-future expiry date keeps the gift from expiring while the tests run.
        gift.addProperty("expired_time", "2099-12-31");
        gift.addProperty("source_package_id", "0");
        // Five in stock: shelving one leaves 4, taking one back down gives 5, and dropping the
        // rest of the shelf gives 8.
        gift.addProperty("quantity", 5);
        gift.add("codes", new JsonArray());
        backend().store().insert("tribe_gifts", gift);
        shelf = new JsonObject();
        shelf.addProperty("tribe_id", tribeId);
        // Links the package to the gift through the id that the gift's insert just set.
        shelf.addProperty("gift_id", id(gift));
        shelf.addProperty("total_quantity", 4);
        shelf.addProperty("used_quantity", 0);
        shelf.addProperty("contribution", "10");
        shelf.addProperty("condition", "3");
        backend().store().insert("tribe_packages", shelf);
        // Opens the warehouse from the tribe's manage hub by the entry labelled "部落仓库", so the
        // screen gets the tribe as the hub passes it.
        store = fromHub(tribeId, "部落仓库", TribeGoodsStoreActivity.class);
        // Tests start only once the store shows this text.
        waitFor(() -> shows(store, "管理员上传"));
    }

    @After
    public void tearDown() {
        // Logs out after every test, so the next test's loginNewUser starts from no session.
        AccountTestSupport.logout();
    }

    /** The store's page of the tab. */
    private TribeGoodsFragment page(String tag) {
        // Stays null when no fragment carries the tag, and the caller would then fail on
        // getView().
        TribeGoodsFragment page = null;
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            // Keeps the last matching fragment; a fragment that does not match leaves the earlier
            // result in place.
            page = f instanceof TribeGoodsFragment && tag.equals(((TribeGoodsFragment) f).tagGoods) ? (TribeGoodsFragment) f : page;
        }
        return page;
    }

    /** Taps the button of the tab's card that shows the gift's name. */
    private void tap(String tag, int button) {
        // The tab can be off screen, so its fragment is searched rather than the visible window.
        TribeGoodsFragment tab = page(tag);
        // Waits both for the store to show the gift and for this tab's own view to hold it, since
        // each tab loads its list separately.
        waitFor(() -> shows(store, "仓库礼包") && find(tab.getView(), "仓库礼包") != null);
        // The text view with the gift's name; the button sits somewhere above it in the card.
        View card = find(tab.getView(), "仓库礼包");
        while (card.findViewById(button) == null) card = (View) card.getParent();
        // Clicks the button found inside the same ancestor, so it belongs to that gift's card.
        card.findViewById(button).performClick();
        // Runs the pending main-looper work so the dialog the click opens exists before the caller
        // reads it.
        idle();
    }

    /**
     * Depth-first search for the first EditText in the tree; gives null when there is none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Only a ViewGroup has children, so the loop ends at once for any other view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void shelvesAdjustsAndTakesDownGoods() {
        // each card names the gift's game beside the gift
        assertTrue(shows(store, backend().store().find("games", "id", "1").get("name").getAsString()));
        // Shelving from the not-shelved tab: 1 item at price 5, open to members of at least 2
        // days.
        tap("TAG_OFFLINE", R.id.btnGoodsOffineOnline);
        Dialog up = ShadowDialog.getLatestDialog();
        ((EditText) up.findViewById(R.id.etGoodsNum)).setText("1");
        ((EditText) up.findViewById(R.id.etGoodsPrice)).setText("5");
        ((EditText) up.findViewById(R.id.etTribeJoinDays)).setText("2");
        up.findViewById(R.id.btn_confirm).performClick();
        // The gift now has two packages: the seeded one and the new one.
        waitFor(() -> backend().store().findAll("tribe_packages", "gift_id", id(gift)).size() == 2);
        // Stock 5 minus the 1 shelved leaves 4.
        assertEquals(4, gift.get("quantity").getAsInt());

        // Adjusting the shelved package by 1 takes one item off: total 4 becomes 3, and the stock
        // goes back from 4 to 5.
        tap("TAG_ONLINE", R.id.btGoodsOnlineAdjust);
        Dialog adjust = ShadowDialog.getLatestDialog();
        ((EditText) adjust.findViewById(R.id.etGoodsNum)).setText("1");
        adjust.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shelf.get("total_quantity").getAsInt() == 3);
        assertEquals(5, gift.get("quantity").getAsInt());

        // Dropping the seeded package needs only the confirm; its row leaves the store.
        tap("TAG_ONLINE", R.id.btGoodsOnlineDrop);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> backend().store().find("tribe_packages", "id", id(shelf)) == null);
        // The 3 still on the dropped shelf return to stock: 5 + 3 = 8.
        assertEquals(8, gift.get("quantity").getAsInt());
    }

    @Test
    public void adjustingToNoGoodsSendsNothing() {
        // Asks to take 0 items off the seeded shelf.
        tap("TAG_ONLINE", R.id.btGoodsOnlineAdjust);
        Dialog adjust = ShadowDialog.getLatestDialog();
        ((EditText) adjust.findViewById(R.id.etGoodsNum)).setText("0");
        adjust.findViewById(R.id.btn_confirm).performClick();
        // Lets any request the confirm started run before the checks.
        idle();
        assertEquals("下架数量不能为0", AccountTestSupport.toast());
        // Unchanged from the seeded 4, so the zero count was refused before reaching the backend.
        assertEquals(4, shelf.get("total_quantity").getAsInt());
    }

    /** Picks the member in the picker that the give button opened and gives the count typed. */
    private TribeMemberManagementActivity give(String tag, int button, String name, String count) {
        // The give button opens the member list, which the test then treats as the next started
        // activity.
        tap(tag, button);
        // The activity that the store started, as Robolectric recorded it.
        TribeMemberManagementActivity picker = next(store, TribeMemberManagementActivity.class);
        // Waits for the member list to load the member's name.
        waitFor(() -> shows(picker, name));
        // The text view with the member's name; the click listener sits on one of its ancestors.
        View row = find(picker.getWindow().getDecorView(), name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Picking a member opens an AlertDialog with a count field, found by the input search.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        input(dialog.getWindow().getDecorView()).setText(count);
        // The positive button sends the give request with the typed count.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return picker;
    }

    /** The give button opens the member list as a picker; the count typed leaves the shelf. */
    @Test
    public void givesShelvedGoodsToAPickedMember() {
        // A second user, joining with "0", to receive the gift.
        JsonObject member = newUser("受赠成员");
        joinTribe(member, tribeId, "0");
        TribeMemberManagementActivity picker = give("TAG_ONLINE", R.id.btGoodsOnlineDistribution, "受赠成员", "2");

        // Giving from the shelf raises the package's used_quantity from 0 to 2, and total_quantity
        // stays as it was.
        waitFor(() -> shelf.get("used_quantity").getAsInt() == 2);
        // One user_gifts row per item given, so a count of 2 gives two rows.
        assertEquals(2, backend().store().findAll("user_gifts", "user_id", id(member)).size());
        // The list opened as a picker has no blacklist entry.
        assertNull(picker.findViewById(R.id.tv_blacklist));
    }

    /** From the not-shelved tab the gift is given out of the stock itself. */
    @Test
    public void givesStockFromTheNotShelvedTab() {
        JsonObject member = newUser("库存受赠成员");
        joinTribe(member, tribeId, "0");
        give("TAG_OFFLINE", R.id.btnGoodsOffineDistribution, "库存受赠成员", "2");

        // Given from the stock itself: 5 minus 2 leaves 3.
        waitFor(() -> gift.get("quantity").getAsInt() == 3);
        assertEquals(2, backend().store().findAll("user_gifts", "user_id", id(member)).size());
        // The shelf package is left untouched.
        assertEquals(0, shelf.get("used_quantity").getAsInt());
        // the tab that gave it, kept off screen, shows the stock left
        waitFor(() -> shows(store, "") && find(page("TAG_OFFLINE").getView(), "3仓库剩余") != null);
    }

    /** The title's menu opens the gift centre, the upload screen and the log, each with the tribe. */
    @Test
    public void titleMenuOpensTheGiftCentreTheUploadAndTheLog() {
        // Each row pairs a menu entry's string resource with the activity it should open.
        Object[][] menu = {{R.string.gifts_center, GiftsCenterActivity.class},
                {R.string.manager_upload, ManagerUploadActivity.class}, {R.string.operation_record, GoodsLogActivity.class}};
        for (Object[] item : menu) {
            // The right side of the title opens the popup menu afresh on each pass.
            store.findViewById(R.id.tv_title_right).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Measures the popup content at 720 pixels wide and at most 1280 high, then lays it
            // out, before its entries are searched.
            popup.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            popup.layout(0, 0, 720, popup.getMeasuredHeight());
            View entry = find(popup, store.getString((Integer) item[0]));
            while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
            entry.performClick();
            idle();
            // The intent the click started; the store does not actually change screens under
            // Robolectric.
            Intent opened = shadowOf(store).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), opened.getComponent().getClassName());
            // Every screen gets the tribe's id under the extra key "tribeId".
            assertEquals(tribeId, opened.getStringExtra("tribeId"));
        }
    }
}
