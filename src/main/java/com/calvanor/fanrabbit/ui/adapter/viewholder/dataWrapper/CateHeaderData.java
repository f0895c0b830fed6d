/*
 * Immutable holder for a category header: a title, the moreCateId string, and horizontal and
 * vertical padding values, all fixed by the constructor and read back through getters.
 */
package com.calvanor.fanrabbit.ui.adapter.viewholder.dataWrapper;

public class CateHeaderData {
    private int mPaddingV = -1;
    private int mPaddingH = -1;
    private String mMoreCateId;
    private String mTitle;

    public CateHeaderData(String title, String moreCateId, int paddingH, int paddingV) {
        mPaddingH = paddingH;
        mPaddingV = paddingV;
        mMoreCateId = moreCateId;
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMoreCateId() {
        return mMoreCateId;
    }

    public int getPaddingV() {
        return mPaddingV;
    }
    public int getPaddingH() {
        return mPaddingH;
    }
}
