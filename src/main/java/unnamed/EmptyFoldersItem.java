package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Empty folders found by the scan. One row for all of them, so it has no single path.
 */
public class EmptyFoldersItem extends CleanItem {
	public ArrayList<File> files;

	/**
	 * size is the caller's figure; it is not summed from files here.
	 */
	public EmptyFoldersItem(String name, long size, ArrayList<File> files) {
		super(name, "", size);
		this.files = files;
	}
}
