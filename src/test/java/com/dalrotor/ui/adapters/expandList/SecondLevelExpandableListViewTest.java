/*
 * Checks that SecondLevelExpandableListView, measured with no height bound, is tall enough for all
 * its rows, unlike a plain ExpandableListView. Both lists get the same adapter of three collapsed
 * groups with no children, and the same exact 480 px width.
 */
package com.dalrotor.ui.adapters.expandList;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SecondLevelExpandableListViewTest {
    @Test
    public void measuresAllItsRowsInsideAnOuterList() {
        Context context = RuntimeEnvironment.getApplication();
        List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
        // Three groups, each with an empty child list, so only group rows exist.
        for (int i = 0; i < 3; i++) {
            groups.add(Collections.singletonMap("name", "group " + i));
            children.add(new ArrayList<Map<String, String>>());
        }
        String[] from = {"name"};
        int[] to = {android.R.id.text1};
        // The same from/to mapping puts the name into text1 for both group and child rows.
        SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(context, groups, android.R.layout.simple_expandable_list_item_1,
                from, to, children, android.R.layout.simple_list_item_1, from, to);
        ExpandableListView plain = new ExpandableListView(context);
        SecondLevelExpandableListView second = new SecondLevelExpandableListView(context);
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        // An UNSPECIFIED height, as a list nested in an outer list is measured.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        plain.setAdapter(adapter);
        plain.measure(width, unspecified);
        second.setAdapter(adapter);
        second.measure(width, unspecified);
        // a plain list asked without a bound measures one row; this one measures all three
        assertTrue(plain.getMeasuredHeight() > 0);
        assertTrue(second.getMeasuredHeight() >= 3 * plain.getMeasuredHeight());
    }
}
