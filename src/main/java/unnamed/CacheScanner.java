/*
 * Scans external storage for cleanable data. scanSdCard sizes per-package folders from rules
 * supplied by a lazily created FileClassifierFactory. The recursive walkers sort files into the
 * public lists: empty folders, .log and .apk files, and files under thumb folders. Results
 * accumulate in the lists and totalSize across calls, so a rescan needs a fresh instance.
 * scanSdCard also pushes each group's size to the activity behind the callback, which must be a
 * ScanCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dalrotor.ui.activity.CleanActivity.ScanCallback;

import java.io.File;
import java.util.ArrayList;

public class CacheScanner 
{
	
	public interface ScanListener {
		void onThemeScanned(long size, ArrayList<File> files);
		void onFilesScanned(ArrayList<File> emptyFolders, ArrayList<File> logFiles, ArrayList<File> junkFiles);
		void onAdmobScanned(long size, ArrayList<File> files);
		void onAppScanned(long size, AppTrashItem item);
	}
	public Context context;
	public ScanListener callback;
	
	public ArrayList<File> logFiles = new ArrayList<File>();
	public ArrayList<File> emptyFolders = new ArrayList<File>();
	public ArrayList<File> apkFiles = new ArrayList<File>();
	
	public ArrayList<File> unusedFiles = new ArrayList<File>();
	public ArrayList<File> junkFiles = new ArrayList<File>();
	public ArrayList<File> admobFiles = new ArrayList<File>();
	public ArrayList<File> themeFiles = new ArrayList<File>();
	
	public ArrayList<CleanItem> cleanItems = new ArrayList<CleanItem>();
	public ArrayList<CleanItem> appItems = new ArrayList<CleanItem>();
	public long totalSize = 0L;
	
	/**
	 * Both paths are resolved once, at class load, from the external storage root.
	 */
	public static final String NOTIFY_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsoluteFile()+"/dianxin/notify/.cache";
	public static final String THEME_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsoluteFile()+"/ThemeStore/.theme";
	
	
	public CacheScanner(Context context) {
		this.context = context;
		
	}
	
	public final void scanSdCard(String organizer)
	{
		Log.e("CLEANER_CACHE_SDCARD", organizer);
		if (FileClassifierFactory.instance == null)
		{
			FileClassifierFactory.instance = new FileClassifierFactory(context);
		}
		// Each rule yields one CacheGroup, sized from the organizer root plus the rule's folder
		// and paths. Zero-size groups still add to the totals and send a message, but are not
		// listed.
		ArrayList<CleanRule> rules = FileClassifierFactory.instance.getPackageFolders(organizer);
		for(int i=0;i<rules.size();i++)
		{
			CleanRule rule = rules.get(i);
			CacheGroup group = new CacheGroup(rule.packageName, rule.folderName, FileUtils.computeSize(organizer, rule.folderName, rule.paths));
			totalSize += group.size;
			if(group.size > 0)
			{
				Log.e("CLEANER_1", group.name +" size: "+group.size);
				cleanItems.add(group);
				
			}
			
			((ScanCallback)callback).activity.totalSize += group.size;
			((ScanCallback)callback).activity.messageHandler.sendEmptyMessage(6);
		}
	}
	
	public final void scanFolder(File folder)
	{
		if (folder.canRead())
		{
			File[] files = folder.listFiles();
			if(files != null)
			{
				// A directory with no entries is recorded as empty. A null listing, which
				// listFiles returns on an I/O error, skips the folder entirely.
				if(files.length == 0) 
				{
					Log.d("EMPTY_FOLDER", "dir "+folder.getAbsolutePath());
					emptyFolders.add(folder);
				}
				for (File file : files)
				{
					if(file.isFile())
					{
						// The two suffix checks are independent and case-sensitive, so "a.LOG" is
						// not collected.
						if (file.getName().endsWith(".log")) 
						{
							logFiles.add(file);
						}
						if (file.getName().endsWith(".apk"))
						{
							apkFiles.add(file);
							Log.d("SCAN_FILE_LOG", file.getAbsolutePath());
						}

					}
					else
					{
						scanFolder(file);
					}
				}
			}
		
		}

		
	}
	
	/**
	 * Walks the directory tree, logging the folders of PNG files and collecting
	 * the files inside folders whose name contains "thumb"
	 * @param dir
	 */
	public final void findPngFiles(File dir)
	{
		if (dir.canRead())
		{
			File[] files = dir.listFiles();
			if(files != null)
			{
				for (File file : files)
				{
					if(file.isFile())
					{
						if (file.getName().endsWith(".png")) {
				
							Log.e("CLEANER", file.getParent());
			

						}

					}
					else
					{
						// A directory whose name contains "thumb" is handed whole to
						// collectThumbFiles and is not searched further for PNGs; the match is
						// case-sensitive.
						String name = file.getName();
						if(name.contains("thumb"))
						{
							collectThumbFiles(file);
						} 
						else {
							findPngFiles(file);
						}
					}
				}
			}
		
		}

		
	}
	/**
	 * Adding all files below the given folder to the cleanable files
	 * @param dir
	 */
	public final void collectThumbFiles(File dir)
	{
		if (dir.canRead())
		{
			File[] files = dir.listFiles();
			if(files != null)
			{
				for (File file : files)
				{
					if(file.isFile())
					{

						// Thumb files go into logFiles, the same list that scanFolder fills with
						// .log files.
						logFiles.add(file);
						Log.e("CLEANER", "FOLDER "+dir.getName()+": "+file.getAbsolutePath());


					}
					else
					{
						collectThumbFiles(file);
					}
				}
			}
		
		}

		
	}
	
}
