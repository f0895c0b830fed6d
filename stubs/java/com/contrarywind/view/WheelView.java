// Stand-in for the wheelview library's WheelView (not served): a small working replacement written
// from the app's callers. A scrolling wheel (the platform NumberPicker) over an adapter's items; an
// item that is an IPickerViewData shows its picker text, any other item its toString().
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

public class WheelView extends NumberPicker {
    private WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(count - 1, 0));
        if (count > 0) {
            String[] texts = new String[count];
            for (int i = 0; i < count; i++) {
                Object item = adapter.getItem(i);
                // The integers 0 to 9 show here without the leading zero that the wheelview
                // library's WheelView adds, and a null item shows as "null" where that WheelView
                // shows an empty string.
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            setDisplayedValues(texts);
        }
        setWrapSelectorWheel(false);
        setValue(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }
}
