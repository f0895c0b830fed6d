/*
 * Shared app-wide constants: a game id number and a tribe type string.
 */
package com.calvanor.fanrabbit.domain.constant;

public class AppConstant {
    /*游戏类型 代表游戏*/
    public final static int GAME_ID_YSSWZ = 1;
    /**
     * Same text as TribeCateTag.TRIBE_OFFICIAL's value, so either can be compared against the same
     * tribe type string.
     */
    public final static String TYPE_OFFICIAL_TRIBE = "official";
}
