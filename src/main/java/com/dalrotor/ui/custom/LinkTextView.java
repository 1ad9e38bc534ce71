/*
 * A text view that underlines everything it shows. Every setText call wraps the incoming text in a
 * SpannableString with one UnderlineSpan over its whole length before passing it on.
 */
package com.dalrotor.ui.custom;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.BaseTextView;

public class LinkTextView extends BaseTextView {
    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every setText overload ends up here, so text set from code or XML is underlined.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from 0 to the full length, so an empty string just gets an empty span.
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
        super.setText(spannableString, type);
    }
}
