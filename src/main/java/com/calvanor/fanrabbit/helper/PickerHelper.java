/*
 * Shared factory for option pickers: callers get an OptionsPickerBuilder already styled and add
 * their own data and title before building it.
 */
package com.calvanor.fanrabbit.helper;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calvanor.fanrabbit.R;

/**
 * Pickers in the app's one look: colours and sizes of the buttons, title and chosen row.
 */
public class PickerHelper {

    /**
     * The confirm colour serves both the submit button and the centre row, so the chosen option
     * matches the button; button text is set to size 15 and the title to 16.
     */
    public static OptionsPickerBuilder getCommonStyleOptionsPickerBuilder(Activity activity, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(activity, listener)
                .setCancelColor(ContextCompat.getColor(activity, R.color.picker_cancel))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.picker_confirm))
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.picker_confirm))
                .setSubCalSize(15)
                .setTitleSize(16);
    }
}
