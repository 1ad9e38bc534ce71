package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File sizes and deletes for the clean screen, and the network check.
 */
public class FileUtils {

	/** Bytes as a short text, e.g. "512 B", "1.5 MB". */
	public static String formatSize(long size) {
		// Sizes below 1024, negatives included, are shown in bytes. This also keeps log() away
		// from 0 and negative input.
		if (size < 1024) {
			return size + " B";
		}
		// unit is the power of 1024. 1536 gives 1, printed as "1.5 KB"; 5,000,000 gives 2, printed
		// as "4.8 MB".
		int unit = (int) (Math.log(size) / Math.log(1024));
		// Locale.US keeps the dot as the decimal mark.
		return String.format(Locale.US, "%.1f %cB", size / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
	}

	/** The length of a file, or of all files below a folder; 0 when it does not exist. */
	public static long getFolderSize(File file) {
		// A missing path is not a folder, and File.length gives 0 for it.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		// listFiles is null when the folder cannot be read, and the folder then adds 0.
		if (files != null) {
			for (File child : files) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/** Deletes a file, or a folder with everything below it. */
	public static void deleteFile(File file) {
		// Children go first, since File.delete only removes empty folders. For a plain file
		// listFiles is null.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/** The total size of a rule's cache paths (see findCacheItems). */
	public static long computeSize(String packageName, String folderName, String paths) {
		long size = 0;
		for (CleanItem item : findCacheItems(packageName, folderName, paths)) {
			size += item.size;
		}
		return size;
	}

	/**
	 * One item for each non-empty cache path of a rule: paths holds comma separated paths below the
	 * folder on the external storage; an empty entry stands for the folder itself.
	 */
	public static List<CleanItem> findCacheItems(String packageName, String folderName, String paths) {
		List<CleanItem> items = new ArrayList<CleanItem>();
		String folder = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + folderName;
		// null paths means the folder itself. split drops trailing empty entries, so "a," gives
		// only a. "a,,b" keeps the empty middle entry, which names the folder.
		for (String path : (paths == null ? "" : paths).split(",")) {
			File file = new File(folder, path.trim());
			CacheFileItem item = new CacheFileItem(file.getName(), file.getAbsolutePath());
			// Paths whose size is 0 give no item.
			if (item.size > 0) {
				items.add(item);
			}
		}
		return items;
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Returns obj so the check can sit inside an expression.
	 */
	public static <T> T checkNotNull(T obj, String message) {
		if (obj == null) {
			throw new NullPointerException(message);
		}
		return obj;
	}
}
