/*
 * Backs the clean screen's expandable list with a shared list of CleanGroup objects, binding each
 * group row to its title and formatted size and each child row to its icon, name, size and check
 * box. Ticking a box writes the item's selected flag, recomputes every group's size through
 * refreshTotals and asks the list to redraw, so each group row shows only the bytes its selected
 * items hold.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.freemobilesecurity.antivirus.R;

import java.util.List;

/**
 * The clean screen's expandable list: each group's title and size, and under it its items with
 * their icon, name, size and a box that selects them for the Clean button.
 */
public class CleanAdapter extends BaseExpandableListAdapter {
	public final Activity activity;
	public final List<CleanGroup> groups;

	public CleanAdapter(Activity activity, List<CleanGroup> groups) {
		this.activity = activity;
		this.groups = groups;
	}

	/** Sets each group's size to the total of its selected items. */
	public void refreshTotals() {
		// Example: a group with items of 100 and 50 bytes, only the first selected, gets size 100;
		// a group with nothing selected gets 0.
		for (CleanGroup group : groups) {
			long size = 0;
			for (CleanItem item : group.items) {
				if (item.selected) {
					size += item.size;
				}
			}
			group.setSize(size);
		}
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).items.size();
	}

	@Override
	public CleanGroup getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public CleanItem getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).items.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are plain positions, so they change when groups or items move, and child ids repeat
	 * across groups; hasStableIds reports false to match.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		// Reuses the recycled row the list passes in, inflating a new one only when none is given.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_clean_group, parent, false);
		}
		CleanGroup group = getGroup(groupPosition);
		((TextView) view.findViewById(R.id.text_group_title)).setText(group.title);
		((TextView) view.findViewById(R.id.text_group_size)).setText(FileUtils.formatSize(group.size));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.item_clean_child, parent, false);
		}
		final CleanItem item = getChild(groupPosition, childPosition);
		((ImageView) view.findViewById(R.id.image_child_icon)).setImageDrawable(item.icon);
		((TextView) view.findViewById(R.id.text_child_name)).setText(item.name);
		((TextView) view.findViewById(R.id.text_child_size)).setText(FileUtils.formatSize(item.size));
		CheckBox check = (CheckBox) view.findViewById(R.id.check_child_selected);
		// The old listener is removed before setChecked, because a recycled row still carries the
		// previous item's listener and would otherwise flip that item's selection while this one
		// is bound.
		check.setOnCheckedChangeListener(null);
		check.setChecked(item.selected);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				item.selected = isChecked;
				// Totals are recomputed before notifying so the redrawn group rows show the new
				// sums.
				refreshTotals();
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
