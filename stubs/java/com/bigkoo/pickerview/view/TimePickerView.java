// Stand-in for Android-PickerView's TimePickerView (not served): a small working replacement written
// from the app's callers. Shows the platform DatePicker within the builder's range, starting at its
// date; submit reports the chosen day at 00:00.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;

    public TimePickerView(Context context, PickerOptions options) {
        super(context, options);
        datePicker = new DatePicker(context);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected View createContentView() {
        return datePicker;
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            options.timeSelectListener.onTimeSelect(picked.getTime(), submitView);
        }
    }
}
