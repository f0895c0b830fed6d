/*
 * Validates typed phone, QQ and WeChat values against patterns after trimming, and masks personal
 * data with asterisks through one shared helper. It also highlights search keywords with colour
 * spans and formats counters and numbers for display. Every method is static and keeps no state;
 * colours come from the app's resources.
 */
package com.calvanor.fanrabbit.utils;

import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvanor.fanrabbit.R;

import java.util.List;

/**
 * Checks, masks and formats of the texts the user types or sees.
 */
public class StringUtil {

    /** Shows the tip and answers true when the view holds no text (spaces count as none). */
    public static boolean checkInputEmpty(TextView view, String tip) {
        if (TextUtils.isEmpty(view.getText().toString().trim())) {
            Toast.makeText(view.getContext(), tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** A mobile number: 11 digits starting with 1. */
    public static boolean checkPhone(String text) {
        // Spaces at either end are trimmed before matching, so " 13812345678 " passes; null
        // returns false.
        return text != null && text.trim().matches("1\\d{10}");
    }

    /** A QQ number: 5 to 12 digits, not starting with 0. */
    public static boolean checkQQ(String text) {
        return text != null && text.trim().matches("[1-9]\\d{4,11}");
    }

    /** A WeChat id: 6 to 20 letters, digits, "-" or "_", starting with a letter. */
    public static boolean checkWechat(String text) {
        return text != null && text.trim().matches("[a-zA-Z][-_a-zA-Z0-9]{5,19}");
    }

    /** The tribe's games as one line, e.g. "王者荣耀、和平精英". */
    public static String formatTribeGame(List<String> gameList) {
        // Null gives an empty string, as an empty list does.
        return gameList == null ? "" : TextUtils.join("、", gameList);
    }

    /** The text with every occurrence of the keyword in the highlight colour. */
    public static CharSequence getSearchSpanString(String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        // An empty keyword must return here: indexOf finds an empty string at every start, so the
        // loop below would never advance.
        if (TextUtils.isEmpty(keyword)) {
            return span;
        }
        int color = ResUtils.getColor(R.color.yellow_color);
        // The search resumes after the end of each match, so matches never overlap: in "aaa" with
        // "aa" only the first two characters are coloured.
        for (int start = text.indexOf(keyword); start >= 0; start = text.indexOf(keyword, start + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** An account (WeChat, Alipay, mail) with all but its first 3 and last 3 characters hidden. */
    public static String hideAccountInfo(String account) {
        return mask(account, 3, 3);
    }

    /** An ID card number with all but its first 3 and last 4 characters hidden. */
    public static String hideCardNumInfo(String cardNum) {
        return mask(cardNum, 3, 4);
    }

    /** A phone number as 138****5678. */
    public static String hidePhoneInfo(String phone) {
        return mask(phone, 3, 4);
    }

    /** A real name with only its last character shown, e.g. *三. */
    public static String hideRealNameInfo(String name) {
        return mask(name, 0, 1);
    }

    /**
     * Returns the text unchanged when it is null or no longer than head plus tail, so short values
     * are not masked. Otherwise one asterisk replaces each middle character: "abcdefgh" with 3 and
     * 3 gives "abc**fgh", while "abcdef" stays as it is.
     */
    private static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - tail)).toString();
    }

    /** Shows "count/maximum" of the edit text, the maximum being its length filter's. */
    public static void setMaxCountTip(EditText editText, TextView countView) {
        setMaxCountTip(editText, countView, R.color.yellow_color);
    }

    /** Like {@link #setMaxCountTip(EditText, TextView)}, with the count in the given colour. */
    public static void setMaxCountTip(EditText editText, TextView countView, int colorRes) {
        String count = String.valueOf(editText.getText().length());
        int max = -1;
        // When several length filters are set, the last one wins; with none, max stays -1 and only
        // the count is shown.
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                max = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        SpannableString tip = new SpannableString(max < 0 ? count : count + "/" + max);
        // Only the count before the slash is coloured: for "12/50" the span covers characters 0
        // and 1.
        tip.setSpan(new ForegroundColorSpan(ContextCompat.getColor(countView.getContext(), colorRes)),
                0, count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countView.setText(tip);
    }

    /** The number without its leading zeros and spaces, e.g. "007" as "7"; "0" and "0.5" stay. */
    public static String trimZeroOnHeader(String number) {
        String trimmed = number == null ? "" : number.trim();
        int start = 0;
        // The loop stops one character short of the end, so an all-zero input keeps one digit
        // ("000" gives "0"). It also stops at a zero followed by a point, so "00.5" gives "0.5".
        // Null yields "".
        while (start < trimmed.length() - 1 && trimmed.charAt(start) == '0' && trimmed.charAt(start + 1) != '.') {
            start++;
        }
        return trimmed.substring(start);
    }
}
