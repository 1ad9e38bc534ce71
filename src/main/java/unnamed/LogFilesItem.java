package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Log files and thumbnail files found by the scan. One row for all of them, so it has no single path.
 */
public class LogFilesItem extends CleanItem {
	public ArrayList<File> files;

	/**
	 * size is the caller's figure; it is not summed from files here.
	 */
	public LogFilesItem(String name, long size, ArrayList<File> files) {
		super(name, "", size);
		this.files = files;
	}
}
