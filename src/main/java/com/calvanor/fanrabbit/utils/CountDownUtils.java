/*
 * Drives a verification-code button from a CountDownTimer. Each tick disables the button and shows
 * the seconds left; the end of the count or doFinish re-enables it with new text. The timer
 * cancels itself once its activity is finishing.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

/**
 * The wait before a verification code can be asked for again: the button shows the seconds left
 * and takes no taps until the time is up or the count is stopped.
 */
public class CountDownUtils extends CountDownTimer {

    private final Activity mActivity;
    private final TextView mTextView;

    public CountDownUtils(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A finishing activity cancels the timer, so no further ticks touch its views.
        if (mActivity.isFinishing()) {
            cancel();
            return;
        }
        mTextView.setEnabled(false);
        // Rounds up: 59001 ms left shows 60, and 59000 ms shows 59.
        mTextView.setText(mActivity.getString(R.string.format_count_down, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        doFinish(mActivity.getString(R.string.text_get_code_again));
    }

    /** Stops the count and gives the button back with the given text. */
    public void doFinish(String text) {
        // Cancelling first keeps any later tick from disabling the button again.
        cancel();
        mTextView.setEnabled(true);
        mTextView.setText(text);
    }
}
