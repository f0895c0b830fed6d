/*
 * Request code constants for results returned from other screens.
 */
package com.calvanor.fanrabbit.domain.constant;

public class ConstantRequestCode {

    /*登录requestCode*/
    public static  final  int CODE_LOGIN = 1<<8;

}
