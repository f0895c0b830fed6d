// Stand-in for the setters that Android-PickerView's builders share (not served): a small working
// replacement written from the app's callers.
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.configure.PickerOptions;

@SuppressWarnings("unchecked")
public abstract class PickerBuilder<B extends PickerBuilder<B>> {
    protected final PickerOptions options = new PickerOptions();

    public B setTitleText(String text) {
        options.titleText = text;
        return (B) this;
    }

    public B setTitleColor(int color) {
        options.titleColor = color;
        return (B) this;
    }

    public B setTitleSize(int sp) {
        options.titleSize = sp;
        return (B) this;
    }

    public B setSubmitColor(int color) {
        options.submitColor = color;
        return (B) this;
    }

    public B setCancelColor(int color) {
        options.cancelColor = color;
        return (B) this;
    }

    /** Text size of the submit and cancel buttons. */
    public B setSubCalSize(int sp) {
        options.buttonSize = sp;
        return (B) this;
    }

    public B setTextColorCenter(int color) {
        options.textColorCenter = color;
        return (B) this;
    }
}
