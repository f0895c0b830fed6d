// Stand-in for the wheelview library's IPickerViewData (not served): a small working replacement
// written from the app's callers. An item that tells the picker the text to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
