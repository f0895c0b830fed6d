/*
 * Per test, creates a tribe in the test backend with the logged-in user joined as role "2", six
 * new users as role "0", and a "长老" position with an empty authority list, then opens screens from
 * a bare host Activity through their static starters. The tests cover appointing members from the
 * list and from search, revoking one, and adding, editing and deleting a position, each checked
 * both on screen and in the store's tribe_members and tribe_positions rows. Helpers find a list
 * row by walking up from its text to the RecyclerView's direct child, count ticked boxes, and tap
 * a choice inside the latest dialog.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.find;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.newUser;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.shows;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The positions screen of a new tribe whose chairman is the logged-in user, opened as the manager
 * hub opens it (toTribePositionActivity with the tribe's id), with six plain members and one
 * position without managers.
 */
@RunWith(RobolectricTestRunner.class)
public class TribePositionActivityTest {
    /**
     * Set in setUp from the inserted tribe and passed to every static starter.
     */
    private String tribeId;
    /**
     * The stored row; its id links appointed members to this position through position_id, as
     * holders() reads it.
     */
    private JsonObject elder;
    /**
     * A plain Activity used only as the starter's context, so next() can pick up the intent each
     * starter fires.
     */
    private Activity host;

    @Before
    public void setUp() {
        JsonObject me = loginNewUser("职位酋长");
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "职位部落");
        tribeId = id(backend().store().insert("tribes", tribe));
        joinTribe(me, tribeId, "2");
        // Six members, one more than the appointment screen's limit of five, so the sixth tick can
        // be refused.
        for (int i = 1; i <= 6; i++) {
            joinTribe(newUser("成员" + i), tribeId, "0");
        }
        elder = new JsonObject();
        elder.addProperty("tribe_id", tribeId);
        elder.addProperty("position", "长老");
        // Starts with no permissions, so the position shows with no managers.
        elder.add("authority", new JsonArray());
        backend().store().insert("tribe_positions", elder);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    private TribePositionActivity open() {
        TribePositionActivity.toTribePositionActivity(host, tribeId);
        // The chairman's name appearing means the first list reply has been shown.
        TribePositionActivity positions = next(host, TribePositionActivity.class);
        waitFor(() -> shows(positions, "职位酋长"));
        return positions;
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    private static View row(Activity activity, String text) {
        shows(activity, text);
        // Returns the whole row rather than the TextView, so clicks and findViewById reach the
        // row's own controls.
        return rowOf(find(activity.getWindow().getDecorView(), text));
    }

    private static View rowOf(View view) {
        // Precondition: the view sits inside a RecyclerView; each step climbs one parent until the
        // next one up is the list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private List<JsonObject> holders() {
        // Members whose position_id is the elder's id; the count is what appointing and revoking
        // change.
        return backend().store().findAll("tribe_members", "position_id", id(elder));
    }

    @Test
    public void chairmanAppointsFiveMembersRefusesASixthAndRevokesOne() {
        TribePositionActivity positions = open();
        waitFor(() -> shows(positions, "长老(0)"));
        positions.findViewById(R.id.tv_position_appoint).performClick();
        TribeAppointmentActivity appoint = next(positions, TribeAppointmentActivity.class);
        waitFor(() -> shows(appoint, "成员6"));
        for (int i = 1; i <= 6; i++) {
            row(appoint, "成员" + i).performClick();
            // Expected ticks: i=1..5 gives i, i=6 gives min(6,5)=5, so the sixth click must not
            // tick.
            int checked = Math.min(i, 5);
            waitFor(() -> checked(appoint) == checked);
        }
        // The refusal is shown as a toast, not by a changed box.
        waitFor(() -> "最多只能一次选择5位成员".equals(toast()));
        click(appoint, R.id.tv_appoint_submit);
        waitFor(appoint::isFinishing);
        assertEquals(5, holders().size());

        // Reopened so the count and holders come from the backend, not from the earlier screen.
        TribePositionActivity reopened = open();
        waitFor(() -> shows(reopened, "长老(5)") && shows(reopened, "成员5"));
        row(reopened, "成员1").findViewById(R.id.tv_manager_cancel).performClick();
        // Revoking asks for confirmation first; the store changes only after the confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> shows(reopened, "长老(4)"));
        assertEquals(4, holders().size());
    }

    @Test
    public void appointmentSearchAppointsTheMemberFound() {
        TribePositionActivity positions = open();
        waitFor(() -> shows(positions, "长老(0)"));
        positions.findViewById(R.id.tv_position_appoint).performClick();
        TribeAppointmentActivity appoint = next(positions, TribeAppointmentActivity.class);
        click(appoint, R.id.ib_title_right);
        TribeAppointmentSearchActivity search = next(appoint, TribeAppointmentSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search_keyword);
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("成员3");
        // The IME search action starts the query; setting the text alone does not.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = ((XRecyclerContentLayout) search.findViewById(R.id.xlv_search_list)).getRecyclerView();
        waitFor(() -> shows(search, "") && find(found, "成员3") != null);
        // The query narrows the list: "成员4" must be absent.
        assertNull(find(found, "成员4"));
        // a search again whose first page fails leaves the loading view for the results already found
        backend().failNext("tribe/memberList", 500, "服务繁忙");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        XRecyclerContentLayout layout = search.findViewById(R.id.xlv_search_list);
        // The refresh layout staying visible means the earlier results remain on screen after the
        // failure.
        waitFor(() -> layout.getSwipeRefreshLayout().getVisibility() == View.VISIBLE);
        // The row is looked up again because the list may have rebound its views.
        rowOf(find(found, "成员3")).performClick();
        waitFor(() -> shows(search, "") && ((CheckBox) rowOf(find(found, "成员3")).findViewById(R.id.cb_pick)).isChecked());
        click(search, R.id.tv_search_submit);
        waitFor(search::isFinishing);
        // The single holder's user_id must resolve to the member found by the search.
        assertEquals("成员3", backend().store().find("users", "id", holders().get(0).get("user_id").getAsString()).get("username").getAsString());
    }

    /** The members ticked on the appointment screen. */
    private static int checked(TribeAppointmentActivity appoint) {
        shows(appoint, "");
        RecyclerView list = ((XRecyclerContentLayout) appoint.findViewById(R.id.xlv_appoint_list)).getRecyclerView();
        int n = 0;
        // Counts only attached children, so every tick being checked has to be on screen; rows
        // without a cb_pick box are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.cb_pick);
            n += box != null && box.isChecked() ? 1 : 0;
        }
        return n;
    }

    /** Taps the choice of the latest dialog that shows the text. */
    private static void choose(String text) {
        // Searches the dialog's own window, since dialog choices are not in the activity's views.
        rowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)).performClick();
    }

    private JsonObject position(String name) {
        // Returns null once the position is gone, which the delete step waits for.
        return backend().store().find("tribe_positions", "position", name);
    }

    @Test
    public void chairmanAddsARecommendedPositionEditsItsPermissionsAndDeletesIt() {
        TribePositionActivity positions = open();
        // The title's right action opens the edit list, whose submit then leads to the add screen.
        click(positions, R.id.tv_title_right);
        TribePositionEditActivity edit = next(positions, TribePositionEditActivity.class);
        waitFor(() -> shows(edit, "长老"));
        click(edit, R.id.tv_edit_submit);
        TribePositionAddActivity add = next(edit, TribePositionAddActivity.class);
        waitFor(() -> shows(add, "部落公告"));
        click(add, R.id.tv_add_submit);
        // An empty name is refused with a toast before any request.
        assertEquals("请输入职位名称", toast());
        // The recommend action shows a dialog of suggested names; waiting for "护法" ensures it is
        // filled.
        click(add, R.id.tv_add_input_recommend);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "护法") != null);
        choose("护法");
        row(add, "部落公告").performClick();
        click(add, R.id.tv_add_submit);
        waitFor(add::isFinishing);
        // Only the one ticked permission is stored, as a JSON array of names.
        assertEquals("[\"部落公告\"]", position("护法").get("authority").toString());

        TribePositionEditActivity.toTribePositionEditActivity(host, tribeId);
        TribePositionEditActivity edit2 = next(host, TribePositionEditActivity.class);
        waitFor(() -> shows(edit2, "护法"));
        row(edit2, "护法").performClick();
        TribePositionAddActivity change = next(edit2, TribePositionAddActivity.class);
        waitFor(() -> "护法".equals(((EditText) change.findViewById(R.id.et_add_input)).getText().toString()));
        // Tapping the ticked "部落公告" unticks it and "荣誉墙" ticks, leaving just one permission.
        row(change, "部落公告").performClick();
        row(change, "荣誉墙").performClick();
        // Renaming in the same edit means the row is looked up by its new name below.
        type(change, R.id.et_add_input, "大护法");
        click(change, R.id.tv_add_submit);
        waitFor(change::isFinishing);
        assertEquals("[\"荣誉墙\"]", position("大护法").get("authority").toString());

        TribePositionEditActivity.toTribePositionEditActivity(host, tribeId);
        TribePositionEditActivity edit3 = next(host, TribePositionEditActivity.class);
        waitFor(() -> shows(edit3, "大护法"));
        row(edit3, "大护法").findViewById(R.id.tv_edit_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Deletion must remove both the store row and the row on screen.
        waitFor(() -> position("大护法") == null && !shows(edit3, "大护法"));
    }
}
