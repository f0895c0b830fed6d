/*
 * Lays out a FrameLayout whose height follows its width when the parent does not fix the height
 * exactly, using a ratio read from the ScaleFrameLayout styleable attributes or set through
 * setProportion.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calvanor.fanrabbit.R;

/**
 * 比例 FrameLayout, 当高度未被精确指定时, 以宽度 乘以 比例 得到高度进行布局,
 * 通常用于根据屏幕的尺寸来调节布局中ImageView的比例.
 */
public class ScaleFrameLayout extends FrameLayout {
	protected float mProportion;

	public ScaleFrameLayout(Context context) {
		this(context, null);
	}

	public ScaleFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        // Index 1 of the styleable array gives the ratio; if the attribute is missing the value is
        // 0, which turns scaling off.
        TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.ScaleFrameLayout);

        //获取自定义属性和默认值  
        mProportion = ta.getFloat(1, 0.0f);
	}

	@SuppressWarnings("unused")
	public void setProportion(float proportion) {
		mProportion = proportion;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Width 1080 with ratio 0.5 gives 540.5, and the int cast makes it 540, which is then
		// forced as an exact height.
		if(mProportion > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mProportion > 0) {
			// 这里将宽度作为一个比例基准，因为通常开发中，宽度多为填充父控件的满所以这样。
			int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * mProportion + 0.5);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
