// Stand-in for Android-PickerView's OnTimeSelectListener (not served): a small working replacement
// written from the app's callers. Gets the chosen date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
