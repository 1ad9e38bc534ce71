/*
 * Handles taps on entries in the clean-up list. Outside group 2, a tap opens a dialog showing the
 * item's name, size and path. The dialog's clean button deletes the item through CleanActivity and
 * drops it from the activity's group list.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalrotor.ui.activity.CleanActivity;
import com.dalrotor.ui.custom.CustomDialogFileClean;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {

	public final CleanActivity activity;

	public ChildClickListener(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(final ExpandableListView parent, final View v,
			final int groupPosition, int childPosition, long id) {

		Log.e("LOG_MAIN", "onclick child " + childPosition + ", group  "
				+ groupPosition);
		if (groupPosition != 2) {
			final CleanItem item = activity.groups.get(groupPosition).items
					.get(childPosition);

			CustomDialogFileClean dialog = new CustomDialogFileClean(
					activity.hostActivity, v, item.name,
					item.size, item.path);
			dialog.show();

			dialog.setOnClikCleanBtn(new CustomDialogFileClean.ScanListener() {

				@Override
				public void onCleanClick() {
					CleanActivity.deleteItemFor(activity,item);
					// Removal goes by item equality rather than by childPosition, and the adapter
					// refreshes only if the item was still in the list.
					if (activity.groups.get(groupPosition).items.remove(item)) {
						activity.adapter.notifyDataSetChanged();
					}
				}
			});

		}
		// Returning false reports the click as not consumed.
		return false;
	}

}
