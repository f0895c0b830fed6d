/*
 * Computes the page count for a total at three items per page, rounding up: 7 gives 3, 6 gives 2.
 */
package com.calvanor.fanrabbit.utils;

public class PageUtils {

    private static final int defPageSize=3;

    public static int getTotal(int sum){
        if (sum%defPageSize==0){
           return sum/defPageSize;

        }else {
            return sum/defPageSize+1;
        }

    }
}
