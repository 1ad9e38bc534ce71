package unnamed;

/**
 * The size of one rule's folders under an installed app's Android/data folder.
 */
public class CacheGroup extends CleanItem {
	/**
	 * The caller supplies the size; it is not read from disk here.
	 */
	public CacheGroup(String name, String path, long size) {
		super(name, path, size);
	}
}
