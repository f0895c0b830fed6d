/*
 * Calls TribeLoader.postAddGloryWall directly for a new tribe chaired by a new user, once without
 * a picture and once with an empty title. It checks that each response carries its refusal message
 * and that no famewalls row was stored.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.id;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.joinTribe;
import static com.calvanor.fanrabbit.ui.activity.chat.ChatTestSupport.loginNewUser;
import static com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.droidlover.xdroidmvp.net.SimpleResponse;

import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.login.AccountTestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The glory wall's save, sent through the app's loader as the edit screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class GloryWallSaveTest {

    @After
    public void tearDown() {
        AccountTestSupport.logout();
    }

    @Test
    public void anEntryWithoutTitleOrPictureIsRefusedBeforeAnythingIsStored() {
        JsonObject tribe = new JsonObject();
        tribe.addProperty("name", "荣誉部落");
        String tribeId = id(backend().store().insert("tribes", tribe));
        joinTribe(loginNewUser("荣誉酋长"), tribeId, "2");

        // blockingFirst waits for the first response, so no polling is needed. Passing null for
        // the picture is the missing-picture case.
        SimpleResponse<?> noPicture = TribeLoader.getInstance().postAddGloryWall(tribeId, "冠军杯", null, "拿下冠军").blockingFirst();
        // An empty title with a picture path set, so only the title check can refuse this call.
        SimpleResponse<?> noTitle = TribeLoader.getInstance().postAddGloryWall(tribeId, "", "files/cup.png", "拿下冠军").blockingFirst();

        assertEquals("请上传图片", noPicture.getMsg());
        assertEquals("请输入标题", noTitle.getMsg());
        // No famewalls row exists for the tribe, so both calls were refused before anything was
        // saved.
        assertTrue(backend().store().findAll("famewalls", "tribe_id", tribeId).isEmpty());
    }
}
