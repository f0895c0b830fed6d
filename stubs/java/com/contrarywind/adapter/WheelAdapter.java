// Stand-in for the wheelview library's WheelAdapter (not served): a small working replacement
// written from the app's callers. The items a WheelView shows.
package com.contrarywind.adapter;

/**
 * Unlike the wheelview library's WheelAdapter, declares no indexOf(T) lookup.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
