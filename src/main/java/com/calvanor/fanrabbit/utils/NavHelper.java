/*
 * Starts activities by class from an Activity or a support Fragment. Every overload ends in one of
 * the two four-argument methods, which build an explicit Intent, add the bundle's extras when it
 * is non-null and call startActivityForResult. The shorter overloads pass a null bundle and a
 * request code of -1; a negative code means no result is delivered back.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class NavHelper {

    public static void startActivity(Activity activity , Class<?> clz) {
        startActivity(activity, clz, null);
    }
    public static void startActivity(Activity activity , Class<?> clz,int requestCode) {
        startActivity(activity, clz,null,requestCode);
    }

    public static void startActivity(Activity activity , Class<?> clz
            ,Bundle bundle) {
        startActivity(activity, clz, bundle,-1);
    }

    public static void startActivity(Activity activity , Class<?> clz
            ,Bundle bundle,int requestCode) {
        Intent intent = new Intent(activity , clz);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent,requestCode);
    }

    public static void startActivity(Fragment fragment ,Class<?> clz) {
        startActivity(fragment ,clz,null);
    }

    public static void startActivity(Fragment fragment ,Class<?> clz,Bundle bundle) {
        startActivity(fragment ,clz,bundle,-1);
    }

    public static void startActivity(Fragment fragment ,Class<?> clz,
                                     Bundle bundle,int requestCode) {
        // Needs the fragment to be attached, since getActivity() supplies the Intent's context;
        // any result goes to the fragment.
        Intent intent = new Intent(fragment.getActivity() , clz);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent,requestCode);
    }
}
