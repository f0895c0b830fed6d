/*
 * Four int constants, numbered 1 to 4, name the download and install stages; they differ from the
 * codes DownBtnProgressViewUtil returns.
 */
package com.calvanor.fanrabbit.utils;

public class GameState {
    // 游戏的状态(未下载)
    public static final int GAME_STATE_NOT_DOWNLOAD = 1;
    // 游戏正在下载
    public static final int GAME_STATE_DOWNLOADING = 2;
    // 游戏未安装
    public static final int GAME_STATE_NOT_INSTALL = 3;
    // 游戏已经安装
    public static final int GAME_STATE_INSTALLED = 4;
}
