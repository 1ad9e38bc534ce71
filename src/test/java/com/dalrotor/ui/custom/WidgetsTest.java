/*
 * Three small tests, each building one widget directly and checking its output: the spans
 * LinkTextView keeps, the layout params PreferenceDivider gives its view, and values of
 * MyBounceInterpolator at both ends of its input range.
 */
package com.dalrotor.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.freemobilesecurity.antivirus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The small widgets a layout can use: the link text, the preference divider and the bounce. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    @Test
    public void linkTextViewUnderlinesAllItsTextAndKeepsItsSpans() {
        LinkTextView view = new LinkTextView(RuntimeEnvironment.getApplication());
        SpannableString text = new SpannableString("Privacy policy");
        // Bold over the first 7 characters, which must survive the underline being added.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, 0);
        view.setText(text);
        Spanned shown = (Spanned) view.getText();
        assertEquals("Privacy policy", shown.toString());
        UnderlineSpan[] underlines = shown.getSpans(0, shown.length(), UnderlineSpan.class);
        assertEquals(1, underlines.length);
        assertEquals(0, shown.getSpanStart(underlines[0]));
        // The underline covers the whole 14-character text, from 0 to 14.
        assertEquals(14, shown.getSpanEnd(underlines[0]));
        assertEquals(1, shown.getSpans(0, shown.length(), StyleSpan.class).length);
    }

    @Test
    public void preferenceDividerTakesTheDividerHeight() {
        Context context = RuntimeEnvironment.getApplication();
        // A ListView parent, so the view is expected to carry AbsListView.LayoutParams.
        View divider = new PreferenceDivider(context).onCreateView(new ListView(context));
        ViewGroup.LayoutParams params = divider.getLayoutParams();
        assertEquals(AbsListView.LayoutParams.class, params.getClass());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.divider_height), params.height);
    }

    @Test
    public void bounceInterpolatorStartsAtZeroAndOvershoots() {
        MyBounceInterpolator bounce = new MyBounceInterpolator(1, 10);
        // At 0 the formula gives 1 - 1 * cos(0) = 0.
        assertEquals(0, bounce.getInterpolation(0), 0);
        // With arguments 1 and 10, the value at 1 is 1 - e^-1 * cos(10). Since cos(10) ≈ -0.839,
        // this is about 1 + 0.3679 * 0.839 ≈ 1.31, an overshoot past 1.
        assertEquals(1 - Math.exp(-1) * Math.cos(10), bounce.getInterpolation(1), 1e-6);
        assertEquals(1.31, bounce.getInterpolation(1), 0.01);
    }
}
