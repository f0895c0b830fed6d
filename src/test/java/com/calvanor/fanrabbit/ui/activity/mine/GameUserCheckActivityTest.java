/*
 * Covers GameUserCheckActivity, reached from the wallet by submitting a game charge for player01
 * with an amount of 10. A correct login shows the success panel and sets the static
 * WalletChargeActivity.isHasGameUser, after which a new charge submit skips the check screen. A
 * wrong password shows the fail panel with a download link into the backend, and an empty field is
 * refused by a toast.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.click;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.loginAs;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.next;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.toast;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.type;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.user;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.waitFor;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game account (seeded player01 / 123456 of the wallet's game) is checked before it is charged. */
@RunWith(RobolectricTestRunner.class)
public class GameUserCheckActivityTest {

    @Before
    public void setUp() {
        // isHasGameUser is static, so a value left by an earlier test would make the charge submit
        // skip the check screen.
        WalletChargeActivity.isHasGameUser = false;
        loginAs(user(null, null));
    }

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    /** The wallet's coin tab → charge a game account → the check screen its submit opens. */
    private static GameUserCheckActivity openCheck(WalletChargeGameActivity[] charge) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyWalletActivity.toMyPurseActivity(host);
        MyWalletActivity wallet = next(host, MyWalletActivity.class);
        click(wallet, R.id.tvChargeGame);
        charge[0] = next(wallet, WalletChargeGameActivity.class);
        type(charge[0], R.id.et_wallet_game_username, "player01");
        type(charge[0], R.id.et_wallet_charge_amount, "10");
        click(charge[0], R.id.tv_wallet_charge_submit);
        return next(charge[0], GameUserCheckActivity.class);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aCheckedAccountIsChargedWithoutAnotherCheck() {
        WalletChargeGameActivity[] charge = new WalletChargeGameActivity[1];
        GameUserCheckActivity check = openCheck(charge);
        type(check, R.id.etUser, "player01");
        type(check, R.id.etPassword, "123456");
        click(check, R.id.tvSubmit);
        waitFor(() -> shown(check, R.id.llCheckSuccess));

        assertTrue(WalletChargeActivity.isHasGameUser);
        assertFalse(shown(check, R.id.llCheckFail));
        // With the flag set, submitting the charge again starts no activity, so the check is not
        // repeated.
        click(charge[0], R.id.tv_wallet_charge_submit);
        assertNull(shadowOf(charge[0]).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheFailedStateAndTheGamesDownload() {
        GameUserCheckActivity check = openCheck(new WalletChargeGameActivity[1]);
        type(check, R.id.etUser, "player01");
        type(check, R.id.etPassword, "654321");
        click(check, R.id.tvSubmit);
        waitFor(() -> shown(check, R.id.llCheckFail));

        assertFalse(WalletChargeActivity.isHasGameUser);
        assertFalse(shown(check, R.id.llCheckSuccess));
        // the failed check loads the game's package behind the download link
        waitFor(() -> {
            click(check, R.id.tvGameDownload);
            // The click is repeated until it starts an activity, because the link works only after
            // the package address has arrived.
            return shadowOf(check).peekNextStartedActivity() != null;
        });
        Intent download = shadowOf(check).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download address must point into the backend's own base URL.
        assertTrue(download.getDataString().startsWith(backend().baseUrl()));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        GameUserCheckActivity check = openCheck(new WalletChargeGameActivity[1]);
        type(check, R.id.etUser, "player01");
        click(check, R.id.tvSubmit);
        // With the username filled and the password empty, the toast reads "密码不能为空" (password must
        // not be empty).
        assertEquals("密码不能为空", toast());
        type(check, R.id.etUser, "");
        type(check, R.id.etPassword, "123456");
        click(check, R.id.tvSubmit);
        // With the username cleared and a password typed, the username message appears instead.
        assertEquals("账号不能为空", toast());

        // Neither refusal runs a check, so both result panels stay hidden.
        assertFalse(shown(check, R.id.llCheckSuccess) || shown(check, R.id.llCheckFail));
    }
}
