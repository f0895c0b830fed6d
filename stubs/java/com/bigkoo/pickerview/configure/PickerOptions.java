// Stand-in for Android-PickerView's PickerOptions (not served): a small working replacement written
// from the app's callers. The look and the range a builder hands to its picker dialog.
package com.bigkoo.pickerview.configure;

import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public String titleText = "";
    public int titleColor = Color.BLACK;
    public int titleSize = 18;
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    public int buttonSize = 17;
    public int textColorCenter = Color.BLACK;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
}
