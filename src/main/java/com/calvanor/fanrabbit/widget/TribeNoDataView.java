/*
 * Shows a no-data placeholder by inflating its layout into itself from every constructor, and lets
 * callers replace the tip text.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class TribeNoDataView extends RelativeLayout {
    public TribeNoDataView(Context context) {
        super(context);
        setUpView(context);
    }

    public TribeNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView(context);
    }

    public TribeNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView(context);
    }

    private void setUpView(Context context) {
        inflate(context, R.layout.header_no_data,  this);
    }


    /**
     * Returns this so the call can be chained right after construction; the inflated layout must
     * contain tv_tips.
     */
    public TribeNoDataView setMsg(String msg){
        ((TextView)findViewById(R.id.tv_tips)).setText(msg);
        return this;
    }
}
