/*
 * Only afterTextChanged does anything: it runs the whole text through limit, which rebuilds it one
 * character at a time, and writes the result back only when it differs.
 */
package com.calvanor.fanrabbit.widget.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to at most maxInteger digits before the point and decimals digits after
 * it (with decimals 0, nothing from the point on). Other characters, a second point and leading
 * zeros are dropped, and a leading point becomes "0.". With (6, 2): "1234567" gives "123456",
 * "1.234" gives "1.23", "007" gives "7".
 */
public class DigitialTextWatcher implements TextWatcher {
    private int mMaxInteger;
    private int mDecimals;
    private EditText mEditText;

    public DigitialTextWatcher(int maxInteger, int decimals, EditText editText) {
        mMaxInteger = maxInteger;
        mDecimals = decimals;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String limited = limit(text);
        // The replacement fires the watchers again, with text that is already within limits.
        if (!limited.equals(text)) {
            s.replace(0, s.length(), limited);
            // The old cursor position may no longer exist in the shorter text, so the cursor goes
            // to the end.
            mEditText.setSelection(s.length());
        }
    }

    private String limit(String text) {
        StringBuilder integer = new StringBuilder();
        StringBuilder decimal = null;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (mDecimals <= 0) break;
                if (decimal == null) decimal = new StringBuilder();
            } else if (c >= '0' && c <= '9') {
                // After the first point every digit goes to the decimal part and the extra ones
                // are dropped; a later point changes nothing, so with (6, 2) "1.2.3" gives "1.23".
                if (decimal != null) {
                    if (decimal.length() < mDecimals) decimal.append(c);
                } else if (!(c == '0' && integer.length() == 0 && i + 1 < text.length()
                        && text.charAt(i + 1) != '.') && integer.length() < mMaxInteger) {
                    // A zero is skipped while the integer part is empty, unless it is the last
                    // character or comes right before a point, so "0" and "0.5" survive while
                    // "00.5" gives "0.5".
                    integer.append(c);
                }
            }
        }
        // A point with no digits after it is kept, so "1." stays "1." while the user goes on
        // typing.
        if (decimal == null) return integer.toString();
        return (integer.length() == 0 ? "0" : integer.toString()) + "." + decimal;
    }
}
