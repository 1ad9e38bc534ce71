package unnamed;

import android.os.Environment;

import java.util.List;

/**
 * An app's folder on the external storage with the cache entries found in it; its size is theirs.
 */
public class AppTrashItem extends CleanItem {
	public String packageName;
	public String label;

	public AppTrashItem(String packageName, String folderName, List<CleanItem> cacheItems) {
		super(folderName, Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + folderName, 0);
		this.packageName = packageName;
		this.label = folderName;
		this.children = cacheItems;
		// The size is the sum of the entries' sizes; an empty list leaves it at 0.
		for (CleanItem item : cacheItems) {
			size += item.size;
		}
	}
}
