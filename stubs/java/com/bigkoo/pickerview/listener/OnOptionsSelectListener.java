// Stand-in for Android-PickerView's OnOptionsSelectListener (not served): a small working
// replacement written from the app's callers. Gets the chosen index of each of the three columns.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
