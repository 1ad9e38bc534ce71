package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * The ad cache folder. One row for all of them, so it has no single path.
 */
public class AdmobFilesItem extends CleanItem {
	public ArrayList<File> files;

	public AdmobFilesItem(String name, long size, ArrayList<File> files) {
		// The path is empty because the row stands for several files, which are listed in files.
		super(name, "", size);
		this.files = files;
	}
}
