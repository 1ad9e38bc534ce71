package unnamed;

/**
 * One row of package_folder: the package, its folder below the external storage root, and the
 * folder's cache paths (folder_link, comma separated, relative to the folder; empty means the
 * whole folder).
 */
public class CleanRule {
	public String packageName;
	public String folderName;
	/**
	 * Kept raw; findCacheItems treats null like empty, which means the whole folder.
	 */
	public String paths;

	public CleanRule(String packageName, String folderName, String paths) {
		this.packageName = packageName;
		this.folderName = folderName;
		this.paths = paths;
	}
}
