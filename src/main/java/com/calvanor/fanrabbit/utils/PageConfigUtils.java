/*
 * Holds static lists of weak references to activities and to activity-to-EditText maps, so the
 * entries do not keep those objects alive. registerTouchEvent scans the activity list and returns
 * as soon as it finds a live reference to the same instance.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 用户页面配置项
 */
public class PageConfigUtils {

    private static List<WeakReference<Activity>> sActivityweakReferenceList = new ArrayList<>();
    private static List<WeakReference<WeakHashMap<Activity, EditText>>> sActivityEditTextReference = new ArrayList<>();

    /**
     * 已登记的Activity直接返回
     *
     * @param activity
     */
    public static void registerTouchEvent(Activity activity) {
        if(sActivityweakReferenceList.size() >0) {
            for (WeakReference<Activity> activityWeakReference : sActivityweakReferenceList) {
                // Cleared references are skipped, and the match is by identity rather than equals.
                if (null != activityWeakReference && activityWeakReference.get() != null && activityWeakReference.get() == activity)
                    return;
            }
        }
    }

    public interface IKeyboardEvent {

        /**
         * Callback that receives the EditText whose focus left.
         */
        void onEditTextFocusedOut(EditText editText);
    }
}
