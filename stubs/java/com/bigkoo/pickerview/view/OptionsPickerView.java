// Stand-in for Android-PickerView's OptionsPickerView (not served): a small working replacement
// written from the app's callers. Shows one wheel over the given items; submit reports the chosen
// index as options1 (options2 and options3 are 0).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
        wheel = new WheelView(context);
        // Below API 29 the centre text colour is dropped here, since NumberPicker.setTextColor
        // needs API 29; Android-PickerView's wheel applies it on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(options.textColorCenter);
        }
    }

    public void setPicker(List<T> items) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
    }

    @Override
    protected View createContentView() {
        return wheel;
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.optionsSelectListener != null && wheel.getAdapter() != null && wheel.getAdapter().getItemsCount() > 0) {
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, submitView);
        }
    }
}
