/*
 * Checks which label DownBtnProgressViewUtil puts on a game's button for a download record saved
 * by DownLoadInfoManager. Each test saves a record under its own game id and task id, and sets
 * progress through updateDownloadProgress by task id. It then renders a fresh TextView through
 * buttonText. The label depends on whether progress has reached the total and whether the cached
 * file exists.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Application;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.entity.DownLoadEntity;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A game's download kept by DownLoadInfoManager and shown on its button by DownBtnProgressViewUtil. */
@RunWith(RobolectricTestRunner.class)
public class DownBtnProgressViewUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private GlobalGameBean game(String id) {
        // Builds the game from JSON with status "2" and a package name derived from the id, so
        // each id gives a distinct game.
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"status\":\"2\",\"package\":{\"package_name\":\"com.example.game" + id
                + "\",\"size\":\"10M\"}}", GlobalGameBean.class);
    }

    private String buttonText(GlobalGameBean game) {
        TextView button = new TextView(app);
        DownBtnProgressViewUtil.setProgressState(app, game, button);
        return button.getText().toString();
    }

    private DownLoadEntity download(String gameId, int taskId, String path) {
        DownLoadEntity entity = new DownLoadEntity();
        entity.setGameId(gameId);
        entity.setDownloadId(taskId);
        entity.setCachePath(path);
        entity.setDownLoadProgress(0L);
        // Saved with no progress and a total of -1; updateDownloadProgress supplies the real
        // numbers afterwards.
        entity.setDownloadTotalSize(-1L);
        DownLoadInfoManager.save(entity);
        return entity;
    }

    @Test
    public void partialDownloadOffersToGoOnAndFinishedOneToInstall() throws Exception {
        File apk = File.createTempFile("game", ".apk");
        download("41", 7, apk.getAbsolutePath());
        // 300 of 1000 is a partial download, so the button offers to continue.
        DownLoadInfoManager.updateDownloadProgress(7, 300, 1000);
        assertEquals(app.getString(R.string.text_download_goon), buttonText(game("41")));

        // At 1000 of 1000, with the temp file on disk, the button offers to install.
        DownLoadInfoManager.updateDownloadProgress(7, 1000, 1000);
        assertEquals(app.getString(R.string.text_install_game), buttonText(game("41")));
    }

    @Test
    public void finishedDownloadWhoseFileIsGoneStartsOver() {
        download("42", 8, "/no/such/game.apk");
        DownLoadInfoManager.updateDownloadProgress(8, 1000, 1000);

        // The download is finished but its file is missing, so the label falls back to download
        // and the record is removed. Game 43, which never had a record, shows the same label.
        assertEquals(app.getString(R.string.text_download_game), buttonText(game("42")));
        assertNull(DownLoadInfoManager.queryByGameId("42"));
        assertEquals(app.getString(R.string.text_download_game), buttonText(game("43")));
    }
}
