/*
 * Pairs a display string with an arbitrary payload object for the picker-view library.
 * getPickerViewText supplies the label shown in the picker, and getExtraData returns the attached
 * object unchanged.
 */
package com.calvanor.fanrabbit.domain.localbean;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerSimpleBean implements IPickerViewData {
    private String mPickerViewText;
    private Object mExtraData;

    public PickerSimpleBean(String pickerViewText, Object extraData) {
        this.mPickerViewText = pickerViewText;
        this.mExtraData = extraData;
    }

    public Object getExtraData() {
        return mExtraData;
    }

    @Override
    public String getPickerViewText() {
        return mPickerViewText;
    }

}
