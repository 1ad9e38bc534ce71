/*
 * A preference whose row is a thin divider: the standard preference view, forced to full width and
 * to the height of the divider_height dimension.
 */
package com.dalrotor.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.freemobilesecurity.antivirus.R;

public class PreferenceDivider extends Preference {
    public PreferenceDivider(Context context) {
        super(context);
    }

    public PreferenceDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        final Resources res = getContext().getResources();
        // Builds the normal preference view first, then overrides only its size.
        final View divider = super.onCreateView(parent);
        // AbsListView.LayoutParams are used because preference rows sit inside a ListView. The
        // height comes from the divider_height resource, converted to pixels.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.divider_height));
        divider.setLayoutParams(layoutParams);
        return divider;
    }
}
