/*
 * Maps a game's release status, installed package and local download record to an integer state
 * and sets up a button for it. Every overload takes the same path. Status "1" means unreleased and
 * bookable. Status "2" with package info first checks whether the package is installed; if not, it
 * looks up DownLoadInfoManager by game id to choose fresh download, resume or install. A finished
 * record whose cached file is missing is deleted, so the next call starts clean. The overloads
 * differ in what they fill: plain text; text with a left icon and progress; or a short label with
 * the full label in the view's tag.
 */
package com.calvanor.fanrabbit.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.entity.DownLoadEntity;
import com.calvanor.fanrabbit.domain.impl.GameMineListBean;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.GlobalPackageBean;
import com.calvanor.fanrabbit.utils.cache.DownLoadInfoManager;
import com.calvanor.fanrabbit.widget.ProgressTextView;

/**
 * All methods are static and both render the button and return its state code. The codes follow
 * the Javadoc lists, not the GameState constants.
 */
public class DownBtnProgressViewUtil {

    /**
     * 设置提示信息和按钮文字
     *
     * @return 游戏的状态
     * -1:没有下载包,0:未下载,2:已安装,3:未发行可预约,4:已下载未安装
     */
    public static int setProgressState(Context mContext, GlobalGameBean game,
                                       TextView pv_btn_state) {
        // A null game returns -1 before the view is touched, so the view keeps whatever text it
        // showed before.
        if (game == null) return -1;
        int gameState = 0;
        String gameStatus = game.getStatus();
        GlobalPackageBean gameInfoBean = game.getPackageX();
        // The constant is on the left of equals, so a null status falls through to the final else
        // instead of throwing.
        if ("1".equals(gameStatus)) {
            gameState = 3;
            pv_btn_state.setText(mContext.getString(R.string.text_book_new_game));
        } else if ("2".equals(gameStatus)) {
            // A released game without package info has nothing to download, so its state is -1.
            if (gameInfoBean == null) {
                gameState = -1;
                pv_btn_state.setText(R.string.text_download_null);
            } else {
                // The installed-package check by package name comes before any download record, so
                // an installed game shows the open label even if a record is left over.
                if (Kits.Package.checkApkExist(mContext, gameInfoBean.getPackageName())) {
                    gameState = 2;
                    pv_btn_state.setText(mContext.getString(R.string.text_open_this_game));
                } else {
                    // 查询本地数据库记录,选择显示下载 or 继续下载
                    DownLoadEntity entity = DownLoadInfoManager.queryByGameId(game.getId());
                    // No record means no download was ever started for this game id.
                    if (entity != null) {
                        // Progress equal to the total size means the download finished, e.g.
                        // progress 500 of total 500. Anything less, such as 200 of 500, is treated
                        // as a paused download.
                        if (entity.getDownLoadProgress().equals(entity.getDownloadTotalSize())) {
                            String cachePath = entity.getCachePath();
                            Log.i("download", "cachePath=>"+cachePath);
                            // A complete record counts only if its cached file still exists.
                            if (Kits.File.isFileExist(cachePath)) {
                                gameState = 4;
                                pv_btn_state.setText(mContext.getString(R.string.text_install_game));
                            } else {
                                gameState = 0;
                                pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                                // The stale record is deleted, so the next call finds no record
                                // and offers a fresh download by the same path.
                                DownLoadInfoManager.deleteByGameId(entity.getGameId());
                            }
                        } else {
                            // For a partial download the state stays 0, but the label asks to
                            // continue.
                            gameState = 0;
                            pv_btn_state.setText(mContext.getString(R.string.text_download_goon));
                        }
                    } else {
                        gameState = 0;
                        pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                    }
                }
            }
        } else {
            // Any status other than "1" or "2", including null, counts as having no download.
            gameState = -1;
            pv_btn_state.setText(R.string.text_download_null);
        }
        return gameState;
    }

    /**
     * 设置福利游戏提示信息和按钮文字
     *
     * @return 游戏的状态
     * -1:没有下载包,0:未下载,2:已安装,4:已下载未安装
     */
    public static int setGiftProgressState(Context mContext, GlobalGameBean game,
                                           TextView pv_btn_state) {
        // Unlike the other overloads, this one reads packageX directly and writes a literal label
        // when the game or its package is missing.
        if (game == null || game.packageX == null) {
            pv_btn_state.setText("暂无下载信息");
            return -1;
        }
        int gameState = 0;
        // Availability is judged by the package's packageType, not the game status. Only "1" is
        // downloadable, so this method never returns the bookable state 3.
        String gameStatus = game.packageX.packageType;
        GlobalPackageBean gameInfoBean = game.getPackageX();
        if (gameInfoBean == null || !"1".equals(gameStatus)) {
            gameState = -1;
            pv_btn_state.setText(R.string.text_download_null);
        } else {
            if (Kits.Package.checkApkExist(mContext, gameInfoBean.getPackageName())) {
                gameState = 2;
                pv_btn_state.setText(mContext.getString(R.string.text_open_this_game));
            } else {
                // 查询本地数据库记录,选择显示下载 or 继续下载
                DownLoadEntity entity = DownLoadInfoManager.queryByGameId(game.getId());
                if (entity != null) {
                    if (entity.getDownLoadProgress().equals(entity.getDownloadTotalSize())) {
                        String cachePath = entity.getCachePath();
                        if (Kits.File.isFileExist(cachePath)) {
                            gameState = 4;
                            pv_btn_state.setText(mContext.getString(R.string.text_install_game));
                        } else {
                            gameState = 0;
                            pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                            DownLoadInfoManager.deleteByGameId(entity.getGameId());
                        }
                    } else {
                        gameState = 0;
                        // A partial download shows the in-progress label rather than the continue
                        // label used elsewhere.
                        pv_btn_state.setText(mContext.getString(R.string.text_download_ing));
                    }
                } else {
                    gameState = 0;
                    pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                }
            }
        }
        return gameState;
    }

    /**
     * 设置提示信息和按钮文字
     *
     * @return 游戏的状态
     * -1:没有下载包,0:未下载,2:已安装,3:未发行可预约,4:已下载未安装
     */
    public static int setProgressState(Context mContext, GlobalGameBean game,
                                       ProgressTextView pv_btn_state) {
        // Follows the same decision tree as the TextView overload, but also sets a left icon on
        // every branch.
        if (game == null) return -1;
        int gameState = 0;
        String gameStatus = game.getStatus();
        // Prints the raw status to standard output on every call.
        System.out.println("status=>" + gameStatus);
        GlobalPackageBean gameInfoBean = game.getPackageX();
        if ("1".equals(gameStatus)) {
            gameState = 3;
            pv_btn_state.setText(mContext.getString(R.string.text_book_new_game));
            setDrawLeft(mContext, R.drawable.ic_book_game, pv_btn_state);
            pv_btn_state.setFillProgress();
        } else if (gameInfoBean != null && "2".equals(gameStatus)) {
            if (Kits.Package.checkApkExist(mContext, gameInfoBean.getPackageName())) {
                gameState = 2;
                pv_btn_state.setText(mContext.getString(R.string.text_open_this_game));
                setDrawLeft(mContext, R.drawable.ic_open_game, pv_btn_state);
                // Every branch without a partial download calls setFillProgress; only the continue
                // branch passes stored progress values.
                pv_btn_state.setFillProgress();
            } else {
                // 查询本地数据库记录,选择显示下载 or 继续下载
                DownLoadEntity entity = DownLoadInfoManager.queryByGameId(game.getId());
                if (entity != null) {
                    if (entity.getDownLoadProgress().equals(entity.getDownloadTotalSize())) {
                        String cachePath = entity.getCachePath();

                        if (Kits.File.isFileExist(cachePath)) {
                            gameState = 4;
                            pv_btn_state.setText(mContext.getString(R.string.text_install_game));
                            setDrawLeft(mContext, R.drawable.ic_index_install, pv_btn_state);
                            pv_btn_state.setFillProgress();
                        } else {
                            gameState = 0;
                            pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                            setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
                            pv_btn_state.setFillProgress();
                            DownLoadInfoManager.deleteByGameId(entity.getGameId());
                        }
                    } else {
                        gameState = 0;
                        pv_btn_state.setText(mContext.getString(R.string.text_download_goon));
                        setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
                        pv_btn_state.setProgress(entity.getDownLoadProgress(), entity.getDownloadTotalSize());
                    }
                } else {
                    gameState = 0;
                    pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                    setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
                    pv_btn_state.setFillProgress();
                }
            }
        } else {
            gameState = -1;
            pv_btn_state.setText(R.string.text_download_null);
            setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
            pv_btn_state.setFillProgress();
        }
        return gameState;
    }

    /**
     * 设置预约游戏的提示信息和按钮文字
     *
     * @return 游戏的状态
     * -1:没有下载包,0:未下载,2:已安装,3:未发行可预约,4:已下载未安装,5:已预约
     */
    public static int setProgressState(Context mContext, GameMineListBean.GameList game,
                                       ProgressTextView pv_btn_state) {
        // The game is nested in the list entry, and a null nested game returns -1 without touching
        // the view.
        GlobalGameBean globalGameBean = game.getGame();
        if (globalGameBean == null) return -1;
        int gameState = 0;
        String gameStatus = globalGameBean.getStatus();
        System.out.println("status=>" + gameStatus);
        // Package info comes from the list entry itself, while the status, the isBooked flag and
        // the id come from the nested game.
        GlobalPackageBean gameInfoBean = game.getPackageX();
        if ("1".equals(gameStatus)) {
            // An unreleased game flagged isBooked returns 5. Its progress is set to 0, and this
            // branch sets no icon.
            if (globalGameBean.isBooked) {
                gameState = 5;
                pv_btn_state.setText(mContext.getString(R.string.text_game_booked));
                pv_btn_state.setProgress(0);
            } else {
                gameState = 3;
                pv_btn_state.setText(mContext.getString(R.string.text_book_new_game));
                setDrawLeft(mContext, R.drawable.ic_book_game, pv_btn_state);
                pv_btn_state.setFillProgress();
            }
        } else if (gameInfoBean != null && "2".equals(gameStatus)) {
            if (Kits.Package.checkApkExist(mContext, gameInfoBean.getPackageName())) {
                gameState = 2;
                pv_btn_state.setText(mContext.getString(R.string.text_open_this_game));
                setDrawLeft(mContext, R.drawable.ic_open_game, pv_btn_state);
                pv_btn_state.setFillProgress();
            } else {
                // 查询本地数据库记录,选择显示下载 or 继续下载
                DownLoadEntity entity = DownLoadInfoManager.queryByGameId(globalGameBean.getId());
                if (entity != null) {
                    if (entity.getDownLoadProgress().equals(entity.getDownloadTotalSize())) {
                        String cachePath = entity.getCachePath();
                        if (Kits.File.isFileExist(cachePath)) {
                            gameState = 4;
                            pv_btn_state.setText(mContext.getString(R.string.text_install_game));
                            setDrawLeft(mContext, R.drawable.ic_index_install, pv_btn_state);
                            pv_btn_state.setFillProgress();
                        } else {
                            gameState = 0;
                            pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                            setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
                            pv_btn_state.setFillProgress();
                            DownLoadInfoManager.deleteByGameId(entity.getGameId());
                        }
                    } else {
                        gameState = 0;
                        pv_btn_state.setText(mContext.getString(R.string.text_download_goon));
                        setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
                        pv_btn_state.setProgress(entity.getDownLoadProgress(), entity.getDownloadTotalSize());
                    }
                } else {
                    gameState = 0;
                    pv_btn_state.setText(mContext.getString(R.string.text_download_game));
                    setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
                    pv_btn_state.setFillProgress();
                }
            }
        } else {
            gameState = -1;
            pv_btn_state.setText(R.string.text_download_null);
            setDrawLeft(mContext, R.drawable.start_download, pv_btn_state);
            pv_btn_state.setFillProgress();
        }
        return gameState;
    }

    /**
     * 设置提示信息和按钮文字
     *
     * @return 游戏的状态
     * -1:没有下载包,0:未下载,2:已安装,3:未发行可预约,4:已下载未安装
     */
    public static int setTextState(Context mContext, GlobalGameBean game,
                                   TextView pv_btn_state) {
        // Each branch puts the full label in the view's tag and a short one in its text, e.g. an
        // installed game gets text_open_this_game as tag and text_open as text.
        if (game == null) return -1;
        int gameState = 0;
        String gameStatus = game.getStatus();
        GlobalPackageBean gameInfoBean = game.getPackageX();
        if ("1".equals(gameStatus)) {
            gameState = 3;
            pv_btn_state.setTag(mContext.getString(R.string.text_book_new_game));
            pv_btn_state.setText(mContext.getString(R.string.text_reservation));
            setDrawLeft(mContext, R.drawable.ic_ranking_reservation_game, pv_btn_state);
        } else if (gameInfoBean != null && "2".equals(gameStatus)) {
            if (Kits.Package.checkApkExist(mContext, gameInfoBean.getPackageName())) {
                XLog.e("打开游戏 包名是" + gameInfoBean.getPackageName());
                gameState = 2;
                pv_btn_state.setTag(mContext.getString(R.string.text_open_this_game));
                pv_btn_state.setText(mContext.getString(R.string.text_open));
                setDrawLeft(mContext, R.drawable.ic_ranking_open_game, pv_btn_state);
                // Once the game is installed, any download record for it is removed, so the lookup
                // below starts empty if the package is no longer found.
                DownLoadInfoManager.deleteByGameId(game.getId());
            } else {
                // 查询本地数据库记录,选择显示下载 or 继续下载
                DownLoadEntity entity = DownLoadInfoManager.queryByGameId(game.getId());
                if (entity != null) {
                    if (entity.getDownLoadProgress().equals(entity.getDownloadTotalSize())) {
                        String cachePath = entity.getCachePath();
                        if (Kits.File.isFileExist(cachePath)) {
                            gameState = 4;
                            pv_btn_state.setTag(mContext.getString(R.string.text_install_game));
                            pv_btn_state.setText(mContext.getString(R.string.text_install));
                            // The install, download and continue branches all use the same
                            // download icon.
                            setDrawLeft(mContext, R.drawable.download, pv_btn_state);
                        } else {
                            gameState = 0;
                            pv_btn_state.setTag(mContext.getString(R.string.text_download_game));
                            pv_btn_state.setText(mContext.getString(R.string.text_download));
                            setDrawLeft(mContext, R.drawable.download, pv_btn_state);
                        }
                    } else {
                        gameState = 0;
                        pv_btn_state.setTag(mContext.getString(R.string.text_download_goon));
                        pv_btn_state.setText(mContext.getString(R.string.text_goon));
                        setDrawLeft(mContext, R.drawable.download, pv_btn_state);
                    }
                } else {
                    gameState = 0;
                    pv_btn_state.setTag(mContext.getString(R.string.text_download_game));
                    pv_btn_state.setText(mContext.getString(R.string.text_download));
                    setDrawLeft(mContext, R.drawable.download, pv_btn_state);
                }
            }
        } else {
            // With no package, the tag holds the no-download label and this branch sets no icon.
            gameState = -1;
            pv_btn_state.setTag(mContext.getString(R.string.text_download_null));
            pv_btn_state.setText(R.string.text_null);
        }
        return gameState;
    }

    public static void setDrawLeft(Context mContext, Integer drawId, TextView textView) {
        // A null id clears all four compound drawables, not only the left one.
        if (drawId == null) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = mContext.getResources().getDrawable(drawId);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; without them the icon has no size to draw in.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
