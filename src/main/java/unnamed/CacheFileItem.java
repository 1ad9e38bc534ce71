package unnamed;

import java.io.File;

/**
 * One cache file or folder of an app; its size is read from the disk.
 */
public class CacheFileItem extends CleanItem {
	public CacheFileItem(String name, String path) {
		// The size is read from disk once, when the item is made.
		super(name, path, FileUtils.getFolderSize(new File(path)));
	}
}
