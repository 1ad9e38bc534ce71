/*
 * Lets an expandable list nest inside another list by replacing the parent's height limit with a
 * very large AT_MOST limit, so the list is measured at the full height of its rows.
 */
package com.dalrotor.ui.adapters.expandList;

import android.content.Context;
import android.widget.ExpandableListView;

public class SecondLevelExpandableListView extends ExpandableListView {
	public SecondLevelExpandableListView(Context context) {
		super(context);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height spec is ignored; an AT_MOST limit of 999999 pixels lets the list
		// report its whole content height instead of being cut short.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
