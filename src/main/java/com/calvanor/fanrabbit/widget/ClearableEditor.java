/*
 * Builds a horizontal input row in code from XML attributes: an optional required mark, an
 * optional prefix label, a stretching EditText and a clear button. The constructor reads all
 * attributes into fields first. initViews then builds the child views from those fields, and
 * addActionListener wires listeners onto them last, since those listeners use the views. A text
 * watcher can cut input down to an amount format with limited integer and decimal digits, and it
 * shows the clear button only while there is text. The public methods forward to the inner
 * EditText.
 */
package com.calvanor.fanrabbit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class ClearableEditor extends LinearLayout{

    //输入类型
    private int                    mInputType        = InputType.TYPE_CLASS_TEXT;

    //输入大小限制
    private int                    mMaxLength        = -1;

    //输入文字相关
    private int                    mTextColor;
    private int                    mTextSize;
    private String                 mHint;
    private int                    mHintColor;

    //清除按钮相关
    private int                    mClearDrawableRes;
    private int                    mClearDrawableSize;

    //金额相关
    private int                    mMaxIntegerCount;    //金额整数部分最大位数
    private int                    mDecimalCount;        //金额小数点后最大位数

    //前缀文字相关
    private String                 mPrefix;
    private int                    mPrefixTextColor;    //没有设定时默认取(mTextColor)
    private int                    mPrefixTextSize;    //大小默认跟(mTextSize)一样
    private int                    mPrefixWidth;        //前缀文字设定的宽度
    private int                    mPrefixTextMargin;    //前缀文字的margin
    /**
     * Holds Typeface.NORMAL - 1 (that is, -1) when the attribute is absent; initViews treats that
     * value as "leave the default typeface".
     */
    private int                    mPrefixTextStyle;    //前缀文字的displayType

    //必填项相关
    private boolean                bNecessary;            //是否需要必填星号
    private String                 mNecessaryLabel;    //必填的星号符号或提示语，默认为*
    private int                    mNecessaryLabelColor;//必填星号颜色
    private int                    mNecessaryMarkMargin;//"*"号的margin

    private EditText               mEditText;            //实际的输入框
    private ImageView              mIVClear;            //清除文字按钮

    //自定义焦点改变监听
    private OnFocusChangeListener  mOnFocusChangeListener;

    public ClearableEditor(Context context) {
        this(context, null);
    }

    public ClearableEditor(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All the others chain here, so every instance goes through reading attributes, then building
     * views, then adding listeners, in that order.
     */
    public ClearableEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditor);
        if (null != typedArray) {
            mTextColor = typedArray.getColor(R.styleable.ClearableEditor_cet_text_color,
                    0xFF333333);
            // The default of 15 is already in pixels, because getDimensionPixelSize returns its
            // fallback unconverted.
            mTextSize = typedArray.getDimensionPixelSize(R.styleable.ClearableEditor_cet_text_size, 15);
            mClearDrawableRes = typedArray.getResourceId(R.styleable.ClearableEditor_cet_clear_icon,
                    R.drawable.icon_x_black);
            mClearDrawableSize = typedArray.getDimensionPixelSize(R.styleable.ClearableEditor_cet_clear_icon_area,
                    LayoutParams.WRAP_CONTENT);

            mHint = typedArray.getString(R.styleable.ClearableEditor_cet_hint);
            mHintColor = typedArray.getColor(R.styleable.ClearableEditor_cet_hint_color, 0xFF999999);

            mMaxLength = typedArray.getInt(R.styleable.ClearableEditor_cet_length, -1);

            if (TextUtils.isEmpty(mHint)) {
                mHint = "";
            }

            mMaxIntegerCount = typedArray.getInt(R.styleable.ClearableEditor_cet_price_integer, 0);
            mDecimalCount = typedArray.getInt(R.styleable.ClearableEditor_cet_price_decimal, 0);

            mPrefix = typedArray.getString(R.styleable.ClearableEditor_cet_prefix_text);
            // The prefix attributes are read only when there is prefix text; otherwise these
            // fields stay 0 and initViews builds no prefix view.
            if (!TextUtils.isEmpty(mPrefix)) {
                mPrefixTextColor = typedArray.getColor(R.styleable.ClearableEditor_cet_prefix_text_color,
                        mTextColor);
                mPrefixTextSize = typedArray.getDimensionPixelSize(R.styleable.ClearableEditor_cet_text_size,
                        mTextSize);
                mPrefixWidth = typedArray.getDimensionPixelSize(R.styleable.ClearableEditor_cet_prefix_text_width,
                        LayoutParams.WRAP_CONTENT);
                mPrefixTextMargin = typedArray.getDimensionPixelSize(R.styleable.ClearableEditor_cet_prefix_text_margin,
                        0);
                mPrefixTextStyle = typedArray.getInteger(R.styleable.ClearableEditor_cet_prefix_text_style,
                        Typeface.NORMAL - 1);
            }

            bNecessary = typedArray.getBoolean(R.styleable.ClearableEditor_cet_necessary, false);
            // As with the prefix, the label settings are read only when the field is marked
            // required, and an empty label falls back to "*".
            if (bNecessary) {
                mNecessaryLabel = typedArray.getString(R.styleable.ClearableEditor_cet_necessary_label);
                if (TextUtils.isEmpty(mNecessaryLabel)) {
                    mNecessaryLabel = "*";
                }
                mNecessaryLabelColor = typedArray.getColor(R.styleable.ClearableEditor_cet_necessary_label_color,
                        0xfff74245);
                mNecessaryMarkMargin = typedArray.getDimensionPixelSize(R.styleable.ClearableEditor_cet_necessary_label_margin,
                        0);
            }

            // Recycle only after the last attribute read, because the TypedArray cannot be used
            // after this.
            typedArray.recycle();
        }
        initViews();
        addActionListener();
    }

    //可能会对输入进行过滤
    private void addActionListener() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Amount mode is on only when an integer digit limit is set; otherwise typed text
                // passes through unchanged.
                if(mMaxIntegerCount <= 0){
                    return ;
                }
                String temp = charSequence.toString();

                if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    // Counts the digits after the dot and cuts off any beyond mDecimalCount. For
                    // example, with 2 decimals, "12.345" has dot index 2, and 6 - 1 - 2 = 3 > 2,
                    // so it keeps subSequence(0, 5) = "12.34".
                    if (charSequence.length() - 1 - posDot > mDecimalCount) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + mDecimalCount + 1);
                        // setText fires this watcher again with the shortened text, so the later
                        // checks also run on that new value. The caret moves to the end.
                        mEditText.setText(charSequence);
                        mEditText.setSelection(charSequence.length());
                    }
                    // When the integer part is too long, this drops the single character at index
                    // mMaxIntegerCount. For example, with a limit of 3, "1234.5" becomes "123" +
                    // ".5" = "123.5".
                    if (posDot > mMaxIntegerCount) {
                        charSequence = charSequence.toString().substring(0, mMaxIntegerCount)
                                + charSequence.toString().substring(mMaxIntegerCount + 1);
                        mEditText.setText(charSequence);
                        mEditText.setSelection(charSequence.length());
                    }
                } else if(charSequence.toString().length() > mMaxIntegerCount) {
                    charSequence = charSequence.toString().subSequence(0, mMaxIntegerCount);
                    mEditText.setText(charSequence);
                    mEditText.setSelection(charSequence.length());
                }

                // A lone "." becomes "0.", and the caret goes after it at index 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    mEditText.setText(charSequence);
                    mEditText.setSelection(2);
                }

                // Two or more characters starting with "0" where the second is not a dot, such as
                // "05", fall back to just "0". A value like "0.5" is kept.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        mEditText.setText(charSequence.subSequence(0, 1));
                        mEditText.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is made INVISIBLE rather than GONE, so it keeps its space and
                // the EditText width does not jump as text comes and goes.
                if(editable == null || TextUtils.isEmpty(editable.toString())){
                    mIVClear.setVisibility(View.INVISIBLE);
                }else{
                    mIVClear.setVisibility(View.VISIBLE);
                }
            }
        });

        if(mOnFocusChangeListener != null){
            mEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        }

        // Clearing the text fires afterTextChanged, which hides the button again.
        mIVClear.setOnClickListener(view -> mEditText.setText(null));
    }

    @SuppressWarnings("ResourceType")
    private void initViews() {
        if (bNecessary) {
            TextView tvNecessary = new TextView(getContext());
            // The required mark uses the main text size, given in raw pixels, not its own size.
            tvNecessary.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tvNecessary.setTextColor(mNecessaryLabelColor);
            tvNecessary.setText(mNecessaryLabel);

            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = mNecessaryMarkMargin;
            addView(tvNecessary, layoutParams);
        }

        if (!TextUtils.isEmpty(mPrefix)) {
            TextView tvPrefix = new TextView(getContext());
            tvPrefix.setTextColor(mPrefixTextColor);
            tvPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPrefixTextSize);
            tvPrefix.setText(mPrefix);
            // Skips setTypeface for the -1 sentinel, so only a style set in XML is applied.
            if (mPrefixTextStyle != Typeface.NORMAL - 1) {
                tvPrefix.setTypeface(Typeface.defaultFromStyle(mPrefixTextStyle));
            }

            LayoutParams layoutParams = new LayoutParams(
                    mPrefixWidth,
                    LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = mPrefixTextMargin;
            addView(tvPrefix, layoutParams);

        }

        mEditText = new EditText(getContext());
        // Removing the background drops the platform underline, so the row around it supplies the
        // look.
        mEditText.setBackground(null);
        mEditText.setTextColor(mTextColor);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if (!TextUtils.isEmpty(mHint)) {
            mEditText.setHintTextColor(mHintColor);
            mEditText.setHint(mHint);
        }

        if (mMaxLength > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(mMaxLength)};
            mEditText.setFilters(filters);
        }

        // Uses the current field value, which is TYPE_CLASS_TEXT unless setInputType has already
        // run. No XML attribute sets it.
        mEditText.setInputType(mInputType);

        // A width of 0 with weight 1 makes the EditText take whatever width is left after the
        // mark, prefix and clear icon.
        LayoutParams layoutParams = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
        );
        layoutParams.weight = 1.0f;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        addView(mEditText, layoutParams);

        mIVClear = new ImageView(getContext());
        mIVClear.setImageResource(mClearDrawableRes);
        mIVClear.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The same value is used for width and height, so the icon gets a square touch area;
        // CENTER_INSIDE keeps the image within it. The 4 margin below is in raw pixels.
        LayoutParams layoutParams1 = new LayoutParams(mClearDrawableSize,
                mClearDrawableSize);
        layoutParams1.gravity = Gravity.CENTER_VERTICAL;
        layoutParams1.leftMargin = 4;
        addView(mIVClear, layoutParams1);

        mIVClear.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置输入类型，e.g. InputType.TYPE_CLASS_NUMBER
     */
    public void setInputType(int inputType) {
        // The value is stored as well as applied, so it holds whether this runs before or after
        // the EditText exists.
        mInputType = inputType;
        if(mEditText != null){
            mEditText.setInputType(mInputType);
        }
    }

    public String getText(){
        return mEditText != null ? mEditText.getText().toString() : "";
    }

    public void setText(String text){
        if(mEditText != null){
            mEditText.setText(text);
        }
    }

    public boolean isEmpty(){
        // Trims first, so text made only of spaces counts as empty.
        return mEditText == null || TextUtils.isEmpty(mEditText.getText().toString().trim());
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener){
        mOnFocusChangeListener = onFocusChangeListener;
        if(mEditText != null){
            mEditText.setOnFocusChangeListener(onFocusChangeListener);
        }
    }
    
}
