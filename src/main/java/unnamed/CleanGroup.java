package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the clean list: its title, its items and their total size.
 */
public class CleanGroup {
	public String title;
	/**
	 * Starts as an empty list, and items are added to it in place.
	 */
	public List<CleanItem> items = new ArrayList<CleanItem>();
	/**
	 * 0 until the adapter's refreshTotals sets it.
	 */
	public long size;

	public CleanGroup(String title) {
		this.title = title;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
