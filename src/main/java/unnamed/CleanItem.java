package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One row of the clean list: a name, the path shown in its dialog ("" hides it), its size in bytes,
 * whether the Clean button deletes it, and, for an app's folder, its cache entries.
 */
public class CleanItem {
	public String name;
	public String path;
	public long size;
	/**
	 * New items start selected, so the Clean button takes them unless they are unchecked.
	 */
	public boolean selected = true;
	public Drawable icon;
	/**
	 * null unless it is set.
	 */
	public List<CleanItem> children;

	public CleanItem(String name, String path, long size) {
		this.name = name;
		this.path = path;
		this.size = size;
	}
}
