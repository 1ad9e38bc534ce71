package unnamed;

import java.io.File;

/**
 * One junk file, shown by its name, path and length.
 */
public class SingleFileItem extends CleanItem {
	public File file;

	public SingleFileItem(File file) {
		// The length is read once here; a missing file gives 0.
		super(file.getName(), file.getAbsolutePath(), file.length());
		this.file = file;
	}
}
