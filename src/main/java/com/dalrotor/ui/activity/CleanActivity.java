/*
 * Runs a junk and cache scan and then a clean from one screen. onCreate builds five list groups
 * (junk, admob, SD cache, system cache, app cache), then startScan starts a background walk of
 * external storage and, below Android O, a per-package cache size query whose results arrive in
 * CacheStatsObserver. Background work posts numbered messages to messageHandler, which fills the
 * matching group, moves the progress bar and refreshes the total label on the main thread. The
 * clean button acts only once both scanComplete and scanFinished are set; cleanCache then asks the
 * package manager to free storage and deletes the selected files. showFinishAnimation plays the
 * closing arc animation.
 */
package com.dalrotor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.freemobilesecurity.antivirus.R;
import com.hookedonplay.decoviewlib.DecoView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import me.itangqi.waveloadingview.WaveLoadingView;

import unnamed.AdmobFilesItem;
import unnamed.AppScanner;
import unnamed.AppTrashItem;
import unnamed.CacheFileItem;
import unnamed.CacheScanner;
import unnamed.ChildClickListener;
import unnamed.CleanAdapter;
import unnamed.CleanGroup;
import unnamed.CleanItem;
import unnamed.CleanRule;
import unnamed.FileClassifierFactory;
import unnamed.DecoEvent.DecoEventBuilder;
import unnamed.DecoEndListener;
import unnamed.DecoSeriesItem;
import unnamed.EmptyFoldersItem;
import unnamed.FileUtils;
import unnamed.LogFilesItem;
import unnamed.PackageChecker;
import unnamed.ScanDelayRunnable;
import unnamed.ScanRunnable;
import unnamed.ScanTimeoutTask;
import unnamed.SecurityChecker;
import unnamed.SingleFileItem;
import unnamed.StringHelper;
import unnamed.TrashRowRunnable;
import unnamed.Utils;

public class CleanActivity extends Activity {

	public CleanAdapter adapter;
	public Activity hostActivity;
	public TextView cacheSizeView;
	public ProgressBar progressBar;
	public TextView packageLabel;
	public ExpandableListView listView;
	public Button cleanButton;
	public Handler waveHandler;
	public Runnable waveRunnable;
	public WaveLoadingView waveView;
	/**
	 * Child count of the trash wrapper layout minus one, stored just before TrashRowRunnable is
	 * posted.
	 */
	public int trashChildCount;
	/**
	 * Set by the SD card scan thread at the end of its pass, just before message 7; cleared when
	 * that thread starts.
	 */
	public boolean scanComplete;
	/**
	 * Guards startProgressAnimation so its timed loop is started at most once, whether message 1
	 * or message 3 gets there first.
	 */
	public boolean animationStarted;
	/**
	 * Set by finalize, back press, the button or the Android O path; makes CacheStatsObserver drop
	 * results and speeds up the progress loop.
	 */
	public boolean scanFinished;
	/**
	 * Packages whose size query returned or failed; with appCount it drives the progress value and
	 * the finalize trigger.
	 */
	public int processedCount = 0;
	/**
	 * Running byte total shown in the header, fed by app trash sizes, per-package cache sizes, the
	 * junk total and the admob size.
	 */
	public long totalSize = 0;
	public LinearLayout adView;
	public NativeAd nativeAd;
	public LinearLayout adContainer;
	public List<CleanItem> junkItems = new ArrayList<CleanItem>();
	public List<CleanGroup> groups = new ArrayList<CleanGroup>();
	public String currentPackage = "";
	public List<ApplicationInfo> installedApps = new ArrayList<ApplicationInfo>();
	public long systemCacheSize = 0;
	public long userCacheSize = 0;
	public long emptyFolderSize;
	public long logFileSize;
	public long admobFileSize;
	public ArrayList<File> admobFiles;
	/**
	 * Per-package cache entries split by SecurityChecker.isSystemApp; they are placed into groups
	 * 3 and 4 by finalize.
	 */
	public ArrayList<CleanItem> systemCacheItems = new ArrayList<CleanItem>();
	public ArrayList<CleanItem> userCacheItems = new ArrayList<CleanItem>();
	public ArrayList<CleanItem> scannedItems = new ArrayList<CleanItem>();
	/**
	 * Number of installed applications read when the size queries start; divisor for the progress
	 * value.
	 */
	public int appCount;
	public Timer timer;
	public long unusedTotal;
	public long unusedElapsed;
	public boolean unusedFlag;
	/**
	 * Created while the activity is constructed on the main thread, so each message is handled
	 * there, after the posting thread has moved on.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes: 1 progress, 3 finalize, 4 junk group, 5 admob group, 6 total label only, 7 SD
			// cache group; every code also reaches the label refresh after the switch.
			switch (msg.what) {
				case 1:
					int progressbarValue;
					// Scaled to the bar's max of 1000: 110 of 200 packages gives 550, which no
					// longer sets the bar directly but hands over to the timed animation.
					progressbarValue = processedCount * 1000 / appCount;
					if (progressbarValue < 550) {
						progressBar.setProgress(progressbarValue);
					} else {
						if (!animationStarted) {
							animationStarted = true;
							startProgressAnimation();
						}
					}
					packageLabel.setText(currentPackage);
					Log.e("count hàn" + "le= " + processedCount + " total" + appCount, "");
					break;
				case 3:
					// finalize
					scanFinished = true;
					cleanButton.setText(R.string.text_btn_clean);
					startWaveAnimation();
					if (!animationStarted) {
						animationStarted = true;
						startProgressAnimation();
					}
					// Group indexes follow the title order in onCreate: 3 is system cache and 4 is
					// app cache; the lists are assigned by reference.
					groups.get(4).items = userCacheItems;
					groups.get(4).setSize(userCacheSize);
					groups.get(3).items = systemCacheItems;
					groups.get(3).setSize(systemCacheSize);
					// Totals are recomputed only once the SD scan thread has set scanComplete.
					if (scanComplete) {
						adapter.refreshTotals();
					}
					adapter.notifyDataSetChanged();
					// Expands the junk and admob groups; the expand listener set in between does
					// nothing.
					listView.expandGroup(0);
					listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						@Override
						public void onGroupExpand(int groupPosition) {
						}
					});
					listView.expandGroup(1);
					break;
				case 4:
					// junk
					long junkTotalSize = 0;
					// Summed over the whole list each time and then added to totalSize; the SD
					// thread posts message 4 once per pass.
					for (int i = 0; i < junkItems.size(); i++) {
						junkTotalSize += junkItems.get(i).size;
					}
					totalSize += junkTotalSize;
					groups.get(0).setSize(junkTotalSize);
					groups.get(0).items = junkItems;
					adapter.notifyDataSetChanged();
					break;
				case 5:
					// admob
					totalSize += admobFileSize;
					groups.get(1).setSize(admobFileSize);
					List<CleanItem> admobList = new ArrayList<CleanItem>();
					admobList.add(new AdmobFilesItem(getString(R.string.string_file_admob), admobFileSize, admobFiles));
					groups.get(1).items = admobList;
					adapter.notifyDataSetChanged();
					break;
				case 6:
					break;
				case 7:
					// update CleanGroup when scanner all app complete.
					CleanGroup grCacheSD = groups.get(2);
					// lastFreedSize and scannedItems are written by the SD thread just before it
					// posts 7; their bytes already reached totalSize through onAppScanned.
					grCacheSD.setSize(lastFreedSize);
					grCacheSD.items = scannedItems;
					adapter.notifyDataSetChanged();
					break;
			}
			// Runs for every code, including 6, whose only effect is this refresh.
			cacheSizeView.setText(FileUtils.formatSize(totalSize));
		}
	};

	/**
	 * Static forwarder to deleteItem for callers that hold an activity reference.
	 */
	public static void deleteItemFor(CleanActivity activity, CleanItem item) {
		activity.deleteItem(item);
	}

	public static void saveCleanTimeFor(CleanActivity activity) {
		activity.saveCleanTime();
	}

	/**
	 * Shows the finish layout and builds the closing arc animation on dynamicArcView, with
	 * DecoEndListener attached to the last event.
	 */
	public static void showFinishAnimation(final CleanActivity parentAct) {
		DecoView arcView = ((DecoView) parentAct.findViewById(R.id.dynamicArcView));
		View viewFinishAnim = parentAct.findViewById(R.id.layout_clean_finish);
		viewFinishAnim.setVisibility(View.VISIBLE);
		// Hidden backing series over the range 0 to 100 with an initial value of 100.
		DecoSeriesItem.DecoSeriesBuilder seriesItem1 = new DecoSeriesItem.DecoSeriesBuilder(Color.argb(255, 218, 218, 218));
		seriesItem1.setRange(0, 100, 100);
		seriesItem1.visible = false;
		seriesItem1.thickness = 32f;
		arcView.addSeries(seriesItem1.build());

		// The five animated series all start at 0 and differ in color and position, from (25,25)
		// to (125,125); the outer three spin, and the outer two also get a shadow and donut style.
		DecoSeriesItem.DecoSeriesBuilder seriesItem2Builder = new DecoSeriesItem.DecoSeriesBuilder(Color.parseColor("#757575"));
		seriesItem2Builder.setRange(0, 100, 0);
		seriesItem2Builder.position = new PointF(25, 25);
		seriesItem2Builder.interpolator = new OvershootInterpolator();
		DecoSeriesItem seriesItem2 = seriesItem2Builder.build();

		DecoSeriesItem.DecoSeriesBuilder seriesItem3Builder = new DecoSeriesItem.DecoSeriesBuilder(Color.parseColor("#9E9E9E"));
		seriesItem3Builder.setRange(0, 100, 0);
		seriesItem3Builder.position = new PointF(50, 50);
		seriesItem3Builder.interpolator = new OvershootInterpolator();
		DecoSeriesItem seriesItem3 = seriesItem3Builder.build();

		DecoSeriesItem.DecoSeriesBuilder seriesItem4Builder = new DecoSeriesItem.DecoSeriesBuilder(Color.parseColor("#BDBDBD"));
		seriesItem4Builder.setRange(0, 100, 0);
		seriesItem4Builder.position = new PointF(75, 75);
		seriesItem4Builder.spin = true;
		seriesItem4Builder.setSpinDuration(3000);
		seriesItem4Builder.interpolator = new OvershootInterpolator();
		DecoSeriesItem seriesItem4 = seriesItem4Builder.build();

		DecoSeriesItem.DecoSeriesBuilder seriesItem5Builder = new DecoSeriesItem.DecoSeriesBuilder(Color.parseColor("#E0E0E0"));
		seriesItem5Builder.setRange(0, 100, 0);
		seriesItem5Builder.position = new PointF(100, 100);
		seriesItem5Builder.setShadowSize(30f);
		seriesItem5Builder.setShadowColor(Color.DKGRAY);
		seriesItem5Builder.interpolator = new OvershootInterpolator();
		seriesItem5Builder.spin = true;
		seriesItem5Builder.setSpinDuration(6000);
		seriesItem5Builder.setChartStyle(DecoSeriesItem.DecoSeriesStyle.STYLE_DONUT);
		DecoSeriesItem seriesItem5 = seriesItem5Builder.build();

		DecoSeriesItem.DecoSeriesBuilder seriesItem6Builder = new DecoSeriesItem.DecoSeriesBuilder(Color.parseColor("#EEEEEE"));
		seriesItem6Builder.setRange(0, 100, 0);
		seriesItem6Builder.position = new PointF(125, 125);
		seriesItem6Builder.setShadowSize(30f);
		seriesItem6Builder.setShadowColor(Color.DKGRAY);
		seriesItem6Builder.interpolator = new OvershootInterpolator();
		seriesItem6Builder.spin = true;
		seriesItem6Builder.setSpinDuration(6000);
		seriesItem6Builder.setChartStyle(DecoSeriesItem.DecoSeriesStyle.STYLE_DONUT);
		DecoSeriesItem seriesItem6 = seriesItem6Builder.build();

		// Index names run opposite to item names: series6Index holds seriesItem2's index and
		// series2Index holds seriesItem6's.
		int series6Index = arcView.addSeries(seriesItem2);
		int series5Index = arcView.addSeries(seriesItem3);
		int series4Index = arcView.addSeries(seriesItem4);
		int series3Index = arcView.addSeries(seriesItem5);
		int series2Index = arcView.addSeries(seriesItem6);

		// Each builder is passed with the next target value to Utils.addEvent, which returns the
		// following builder; only the last builder is added to arcView directly.
		DecoEventBuilder event1 = new DecoEventBuilder(64);
		event1.seriesIndex = series6Index;
		event1.delay = 0;
		event1.duration = 1000;

		DecoEventBuilder event2 = Utils.addEvent(event1, arcView, 63);
		event2.seriesIndex = series5Index;
		event2.delay = 50;
		event2.duration = 1000;

		DecoEventBuilder event3 = Utils.addEvent(event2, arcView, 62);
		event3.seriesIndex = series4Index;
		event3.delay = 100;
		event3.duration = 1000;

		DecoEventBuilder event4 = Utils.addEvent(event3, arcView, 61);
		event4.seriesIndex = series3Index;
		event4.delay = 150;
		event4.duration = 1000;

		DecoEventBuilder event5 = Utils.addEvent(event4, arcView, 60);
		event5.seriesIndex = series2Index;
		event5.delay = 200;
		event5.duration = 1000;

		// Timeline: the five series rise to 64, 63, 62, 61 and 60 at 50 ms steps, then each goes
		// to 100 about 1050 ms after its first start and back to 0 about 2100 ms after it, ending
		// near 2300 + 1000 = 3300 ms.
		DecoEventBuilder event6 = Utils.addEvent(event5, arcView, 100);
		event6.seriesIndex = series6Index;
		event6.delay = 1050;
		event6.duration = 1000;

		DecoEventBuilder event7 = Utils.addEvent(event6, arcView, 0);
		event7.seriesIndex = series6Index;
		event7.delay = 2100;
		event7.duration = 1000;

		DecoEventBuilder event8 = Utils.addEvent(event7, arcView, 100);
		event8.seriesIndex = series5Index;
		event8.delay = 1100;
		event8.duration = 1000;

		DecoEventBuilder event9 = Utils.addEvent(event8, arcView, 0);
		event9.seriesIndex = series5Index;
		event9.delay = 2150;
		event9.duration = 1000;

		DecoEventBuilder event10 = Utils.addEvent(event9, arcView, 100);
		event10.seriesIndex = series4Index;
		event10.delay = 1150;
		event10.duration = 1000;

		DecoEventBuilder event11 = Utils.addEvent(event10, arcView, 0);
		event11.seriesIndex = series4Index;
		event11.delay = 2200;
		event11.duration = 1000;

		DecoEventBuilder event12 = Utils.addEvent(event11, arcView, 100);
		event12.seriesIndex = series3Index;
		event12.delay = 1200;
		event12.duration = 1000;

		DecoEventBuilder event13 = Utils.addEvent(event12, arcView, 0);
		event13.seriesIndex = series3Index;
		event13.delay = 2250;
		event13.duration = 1000;

		DecoEventBuilder event14 = Utils.addEvent(event13, arcView, 100);
		event14.seriesIndex = series2Index;
		event14.delay = 1250;
		event14.duration = 1000;
		DecoEventBuilder event15 = Utils.addEvent(event14, arcView, 0);
		event15.seriesIndex = series2Index;
		event15.delay = 2300;
		event15.duration = 1000;
		// The listener sits on the event with the latest start, the last series' return to 0.
		event15.listener = new DecoEndListener(parentAct, arcView);

		arcView.addEvent(event15.build());
	}

	// Returns true if a clean happened within the last 3 minutes.
	public boolean isCleanedRecently() {
		// 3 minutes as 180000 ms.
		long timeDes = 3 * 60 * 1000;
		long timeClean;
		long curTime = System.currentTimeMillis();
		Log.e("LOG_MAIN","CurTime " + curTime);
		SharedPreferences prefs = this.getSharedPreferences(
				"preferencesClean", Context.MODE_PRIVATE);
		timeClean = prefs.getLong("TimeKeyClean", 0);
		Log.e("LOG_MAIN","TimeClean" + timeClean);
		// 0 is the default when no clean time was ever saved.
		if(timeClean == 0){
			return  false;
		}
		// A clock set back after a clean gives a negative difference, which also counts as recent.
		long less = curTime - timeClean;
		if (less < timeDes) {
			return true;
		}

		return false;
	}

	/**
	 * Stores the current time under the key isCleanedRecently reads; commit blocks until written,
	 * and the button calls this from its worker thread.
	 */
	public final void saveCleanTime() {
		long curTime = System.currentTimeMillis();
		SharedPreferences prefs = this.getSharedPreferences(
				"preferencesClean", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("TimeKeyClean", curTime);
		editor.commit();
	}

	/**
	 * Creates a Handler on the calling thread's looper and a runnable that reposts itself every 30
	 * ms until the bar reaches 1000.
	 */
	public final void startProgressAnimation() {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// While the scan runs the bar creeps 1 per tick, so 550 to 1000 would take about
				// 13.5 s; once scanFinished is set it moves 13 per tick and covers that span in
				// about 35 ticks, roughly 1 s.
				if (progressBar.getProgress() < 1000 && !scanFinished) {
					progressBar.setProgress(progressBar.getProgress() + 1); //Incremented By 1
					handler.postDelayed(this, 30); //Looping every 30 ms

				} else if (progressBar.getProgress() < 1000 && scanFinished) {
					progressBar.setProgress(progressBar.getProgress() + 13); //Incremented By 13
					handler.postDelayed(this, 30); //Looping every 30 ms

				} else {
					// The last 13-step can pass 1000, but ProgressBar clamps to its max, so this
					// branch is reached and the loop ends by not reposting.
					progressBar.setVisibility(View.INVISIBLE); //Disable the progress bar
					packageLabel.setVisibility(View.GONE);
					findViewById(R.id.layout_progressbar).setVisibility(View.GONE);
				}
			}
		}, 30); //Delay of 30 milliseconds before the loop starts
	}

	/***
	 * Start scanning junk files, app caches on the SD card and the system cache.
	 */
	public void startScan() {

		// Built with the activity as context; the scan thread below does nothing when that context
		// is null.
		final CacheScanner scanner = new CacheScanner(hostActivity);
		// These callbacks run on the scanning thread; they update fields and post message codes
		// for the handler.
		scanner.callback = new ScanCallback() {
			@Override
			public void onThemeScanned(long size, ArrayList<File> filenames) {

			}

			@Override
			public void onFilesScanned(ArrayList<File> fileEmptyFolders, ArrayList<File> fileLogs,
									   ArrayList<File> fileJunks) {

				// An item is added only when the summed length is above zero; emptyFolderSize and
				// logFileSize are fields and keep any earlier value.
				for (File file : fileEmptyFolders) {
					emptyFolderSize += file.length();
				}
				if (emptyFolderSize > 0) {
					junkItems.add(new EmptyFoldersItem(getString(R.string.string_empty_folder), emptyFolderSize, fileEmptyFolders));
				}

				for (File file : fileLogs) {
					logFileSize += file.length();
				}
				if (logFileSize > 0) {
					junkItems.add(new LogFilesItem(getString(R.string.string_file_log), logFileSize, fileLogs));
				}

				// Each junk file becomes its own item, with no size threshold.
				for (File file : fileJunks) {
					junkItems.add(new SingleFileItem(file));
				}

				messageHandler.sendEmptyMessage(4);
			}

			@Override
			public void onAdmobScanned(long size, ArrayList<File> appFiles) {
				Log.e("LOG_MAIN", size + " + ");
				admobFileSize = size;
				admobFiles = appFiles;
				messageHandler.sendEmptyMessage(5);
			}


			@Override
			public void onAppScanned(long appSize, AppTrashItem appItem) {
				// Called for every matched rule folder, zero sizes included, so the header grows
				// while the SD thread runs.
				totalSize += appSize;
				messageHandler.sendEmptyMessage(6);
			}

		};

		// scan all cache.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Cleared first so a button tap during this pass takes the finalize branch.
				scanComplete = false;
				if (scanner.context != null) {
					File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
					scanner.scanFolder(root);
					scanner.findPngFiles(root);
					// Reset here; from this point the loop below adds each app trash item's size,
					// and the final value becomes lastFreedSize.
					scanner.totalSize = 0;
					// scan updated system apps and user apps
					for (ApplicationInfo info : scanner.context.getPackageManager().getInstalledApplications(0)) {
						// Updated system apps are scanned, other system apps skipped, and all
						// remaining apps scanned.
						int flags = info.flags;
						if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
							scanner.scanSdCard(info.packageName);
							continue;
						}
						if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
							continue;
						}
						scanner.scanSdCard(info.packageName);
					}
					// Top-level entries of external storage are matched by name against cleaning
					// rules; a null listing skips the loop.
					File[] rootFiles = new File("" + Environment.getExternalStorageDirectory().getAbsoluteFile()).listFiles();
					if (rootFiles != null) {
						for (File rootFile : rootFiles) {
							CleanRule rule = FileClassifierFactory.getInstance(scanner.context).getFolderByName(rootFile.getName());
							if (rule != null) {
								AppTrashItem appItem;
								// Installed owner: only the rule's paths become cache items. Not
								// installed: the whole folder becomes one item when its size is
								// above zero.
								if (PackageChecker.getInstance(scanner.context).isInstalled(rule.packageName)) {
									List<CleanItem> cacheItems = FileUtils.findCacheItems(rule.packageName, rule.folderName, rule.paths);
									appItem = new AppTrashItem(rule.packageName, rule.folderName, cacheItems);
								} else {
									List<CleanItem> cacheItems = new LinkedList<>();
									String folderPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + rule.folderName;
									if (FileUtils.getFolderSize(new File(folderPath)) > 0) {
										cacheItems.add(new CacheFileItem(StringHelper.concat(rule.folderName, "Cache"), folderPath));
									}
									appItem = new AppTrashItem(rule.packageName, rule.folderName, cacheItems);
								}
								long appSize = appItem.size;
								scanner.totalSize += appSize;
								// Zero-size items stay out of the list, but the callback still
								// sees every matched rule.
								if (appSize > 0) {
									Log.e("CLEANER_1", appItem.label + " size: " + appSize);
									scanner.appItems.add(appItem);
								}
								scanner.callback.onAppScanned(appSize, appItem);
							}
						}
					}
					// Callback order: files (message 4), admob (5), theme (no message), then
					// message 7 below.
					scanner.callback.onFilesScanned(scanner.emptyFolders, scanner.logFiles, scanner.junkFiles);

					File admobFolder = new File(CacheScanner.NOTIFY_CACHE_DIR);
					long admobSize = FileUtils.getFolderSize(admobFolder);
					// The folder itself is added as the item to delete, not its contents.
					scanner.admobFiles.add(admobFolder);
					Log.e("LOG_MAIN", "FILE dianxin " + admobFolder.getAbsolutePath() + " size = " + admobSize);
					scanner.callback.onAdmobScanned(admobSize, scanner.admobFiles);

					File themeFolder = new File(CacheScanner.THEME_CACHE_DIR);
					long themeSize = FileUtils.getFolderSize(themeFolder);
					scanner.themeFiles.add(themeFolder);
					Log.e("CLEANER", "file fileTheme path:" + themeFolder + " size = " + themeSize);
					scanner.callback.onThemeScanned(themeSize, scanner.themeFiles);

					// Published before scanComplete and message 7 so the handler and cleanCache
					// see the final list.
					lastFreedSize = scanner.totalSize;
					scannedItems = scanner.appItems;
					scanComplete = true;
					messageHandler.sendEmptyMessage(7);
				}
			}
		}).start();

		// Per-package size queries run only below Android O; from O on the scan is finalized at
		// once and only the SD results fill the groups.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			installedApps = getPackageManager().getInstalledApplications(0);
			appCount = installedApps.size();

			scanFinished = false;
			// Within 3 minutes of a clean the query scan is skipped and ScanDelayRunnable is
			// posted after 35 ms instead.
			if (!isCleanedRecently()) {
				new Thread(new ScanRunnable(this)).start();
				if (timer != null) {
					timer.cancel();
				}
				// Any earlier timer is cancelled before a new 15000 ms ScanTimeoutTask is
				// scheduled, so only one is pending.
				timer = new Timer();
				ScanTimeoutTask scanTimer = new ScanTimeoutTask(this);
				timer.schedule(scanTimer, 15000);

			} else {

				Handler pushHandler = new Handler();
				pushHandler.postDelayed(new ScanDelayRunnable(this, pushHandler), 35);
			}

		} else {
			scanFinished = true;
			// Posted rather than handled inline, so it runs after onCreate has assigned
			// cleanButton.
			messageHandler.sendEmptyMessage(3);
		}
	}
	@Override
	public void onBackPressed() {
		// Set before leaving so late size callbacks return at once.
		scanFinished = true;

		super.onBackPressed();
	}
	@Override
	public void onDestroy() {
		// The 15 s scan timeout goes with the screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean);

		cacheSizeView = (TextView) findViewById(R.id.lbl_cache_size);
		Typeface type = Typeface
				.createFromAsset(getAssets(), "fonts/SanFrancisco.ttf");
		cacheSizeView.setTypeface(type);
		waveView = (WaveLoadingView) findViewById(R.id.waveLoadingView);
		// The wave starts at 40 and is raised by startWaveAnimation after finalize.
		waveView.setProgressValue(40);
		waveView.setAnimDuration(2000);
		packageLabel = (TextView) findViewById(R.id.text_package_clean);
		hostActivity = this;

		final String[] title = {
				getString(R.string.text_trash),
				getString(R.string.text_trash_admob),
				getString(R.string.text_trash_cache_sd),
				getString(R.string.text_trash_system),
				getString(R.string.text_trash_app),
		};

		// Groups must exist before startScan, because the handler indexes groups 0 to 4.
		for (int i = 0; i < title.length; i++) {
			CleanGroup group = new CleanGroup(title[i]);
			groups.add(group);
		}

		listView = (ExpandableListView) findViewById(R.id.expand_list_view);
		adapter = new CleanAdapter(hostActivity, groups);
		listView.setAdapter(adapter);

		listView.setOnChildClickListener(new ChildClickListener(this));

		ImageView imgBack = (ImageView) findViewById(R.id.image_back);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setProgress(0);
		// Max 1000 matches the scale used by message 1 and the progress loop.
		progressBar.setMax(1000);
		// Runs before cleanButton is looked up; message 3 touches the button but is handled on the
		// main thread only after onCreate returns.
		startScan();

		cleanButton = (Button) findViewById(R.id.btn_get_cache_size);
		cleanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap before both flags are set forces the finalize step instead. Only a tap
				// after the SD scan thread has set scanComplete actually cleans.
				if (scanComplete && scanFinished) {

					LinearLayout layoutWrapTotash = (LinearLayout) findViewById(R.id.layout_linear_wrap_trash);
					// Child count minus one, stored before the row runnable is posted 50 ms later.
					trashChildCount = layoutWrapTotash.getChildCount() - 1;
					Handler animHandler = new Handler();
					animHandler.postDelayed(new TrashRowRunnable(CleanActivity.this, layoutWrapTotash, animHandler), 50);

					new Thread(new Runnable() {
						@Override
						public void run() {
							// The time is saved before cleaning starts, so reopening the screen
							// within 3 minutes skips the query scan even while cleaning still
							// runs.
							CleanActivity.saveCleanTimeFor(CleanActivity.this);
							cleanCache();
						}
					}).start();

				} else {
					scanFinished = true;
					messageHandler.sendEmptyMessage(3);

				}
			}
		});
	}


	/**
	 * Raises the wave by 2 every 35 ms; from 40 that is 30 ticks, about 1 s, then the wave is
	 * hidden and the header takes the wave color.
	 */
	public void startWaveAnimation() {
		waveHandler = new Handler();
		waveRunnable = new Runnable() {
			@Override
			public void run() {
				if (waveView.getProgressValue() < 100) {

					waveView.setProgressValue(waveView.getProgressValue() + 2);
					waveHandler.postDelayed(this, 35);

				} else {
					waveView.setVisibility(View.INVISIBLE);
					findViewById(R.id.layout_header_clean).setBackgroundColor(getResources().getColor(R.color.color_wave_view));
				}

			}
		};
		waveHandler.post(waveRunnable);
	}

	public final void showNativeAd(NativeAd nAd) {
		// Clears any earlier view registration before the ad is bound to freshly inflated views.
		nAd.unregisterView();

		// Add the Ad view into the ad container.
		adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflate the Ad view.
		adView = (LinearLayout) inflater.inflate(R.layout.ad_facebook, adContainer, false);
		adContainer.addView(adView);

		// Create native UI for AdChoicesIcon using NativeAd object.
		LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
		AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nAd, true);
		adChoicesContainer.addView(adChoicesView, 0);

		AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		// Images placed inside the media view keep their aspect ratio.
		nativeAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				if (child instanceof ImageView) {
					((ImageView) child).setAdjustViewBounds(true);
				}
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		nativeAdTitle.setText(nAd.getAdvertiserName());
		nativeAdBody.setText(nAd.getAdBodyText());
		sponsoredLabel.setText(nAd.getSponsoredTranslation());
		// INVISIBLE keeps the button's space when the ad has no call to action.
		nativeAdCallToAction.setVisibility(nAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdCallToAction.setText(nAd.getAdCallToAction());

		// Create a list of clickable views
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		// Register the Title and CTA button to listen for clicks.
		nAd.registerViewForInteraction(
				adView,
				nativeAdMedia,
				nativeAdIconView,
				clickableViews);
	}


	/**
	 * Scan system cache app one by one.
	 */
	public final void queryPackageSizes(List<ApplicationInfo> applicationInfos) {
		// The hidden getPackageSizeInfo method is looked up and invoked by reflection for each
		// package; results arrive later in a new CacheStatsObserver.
		for (int i = 0; i < applicationInfos.size(); i++) {
			PackageManager pManager = getPackageManager();
			Log.e("LOG_MAIN", "package thu " + (i + 1) + " " + applicationInfos.get(i).packageName);
			Method getPackageSizeInfo = null;
			try {
				getPackageSizeInfo = pManager.getClass().getMethod(
						"getPackageSizeInfo", String.class, IPackageStatsObserver.class);
				getPackageSizeInfo.invoke(pManager, applicationInfos.get(i).packageName,
						new CacheStatsObserver());
			} catch (SecurityException se) {
				se.printStackTrace();
				processedCount++;
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				processedCount++;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				processedCount++;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				processedCount++;
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				processedCount++;
			} catch (Exception ex) {
				processedCount++;
			}
		}
	}

	/**
	 * Receives one stats result per queried package and sorts packages with cache into the system
	 * or app list.
	 */
	public class CacheStatsObserver extends IPackageStatsObserver.Stub {

		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
			// Once scanFinished is set, late results are dropped without being counted.
			if (scanFinished) {
				return;
			}
			processedCount++;
			currentPackage = pStats.packageName;
			messageHandler.sendEmptyMessage(1);
			Log.e("LOG_MAIN", "count: " + processedCount + " total: " + appCount + pStats.packageName);
			// Packages with no cache count toward progress only.
			if (pStats.cacheSize > 0) {
				String currentPackageName = pStats.packageName;
				Log.e("LOG_MAIN", currentPackageName + "+" + pStats.toString());
				totalSize += pStats.cacheSize;
				Log.e("LOG_MAIN", "Total Cache Size " + FileUtils.formatSize(totalSize));
				messageHandler.sendEmptyMessage(1);
				// The item comes from AppScanner; its size is then overwritten with the reported
				// cache size.
				CleanItem cachedApp = AppScanner.scan(getApplicationContext(), currentPackageName);
				cachedApp.size = pStats.cacheSize;
				// This app's own cache still adds to totalSize but is listed in neither group.
				if (!currentPackageName.equals(getPackageName())) {
					if (SecurityChecker.isSystemApp(getApplicationContext(), currentPackageName)) {
						systemCacheItems.add(cachedApp);
						systemCacheSize += pStats.cacheSize;
					} else {
						userCacheItems.add(cachedApp);
						userCacheSize += pStats.cacheSize;
					}

				}
			}
			// The callback that brings the count to appCount triggers finalize, after its own cache
			// is added. These callbacks run off the UI thread and modify shared fields and lists
			// directly.
			if (processedCount == appCount) {
				Log.e("LOG_MAIN", "Scan finish all app");
				messageHandler.sendEmptyMessage(3);
			}
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
								  int flags) throws RemoteException {
			// Logs each incoming binder call, then defers to the stub.
			Log.e("LOG_MAIN", "Vao on Transact " + processedCount);

			return super.onTransact(code, data, reply, flags);
		}
	}

	/**
	 * Only logs the result of freeStorageAndNotify.
	 */
	public class PackageRemoveObserver extends IPackageDataObserver.Stub {
		@Override
		public void onRemoveCompleted(String packageName, boolean succeeded) {
			Log.e("LOG_MAIN", "remove " + packageName + " " + succeeded);
		}
	}

	/** The scan listener CacheScanner.scanSdCard casts to, to reach this activity. */
	public abstract class ScanCallback implements CacheScanner.ScanListener {
		/**
		 * Outer activity reference exposed on each callback instance.
		 */
		public CleanActivity activity = CleanActivity.this;
	}

	/**
	 * Created lazily by cleanCache and reused across cleans.
	 */
	public PackageRemoveObserver removeObserver;
	/**
	 * Sum of app trash item sizes from the SD scan; zero skips the file deletion loop in
	 * cleanCache.
	 */
	public long lastFreedSize;

	public void cleanCache() {

		if (removeObserver == null) {
			removeObserver = new PackageRemoveObserver();
		}

		PackageManager mPackageManager = getPackageManager();

		Method mMethod;

		// The hidden freeStorageAndNotify method is reached by reflection and asked for
		// Long.MAX_VALUE bytes; groups 3 and 4 have no file deletion of their own, so this is the
		// only step aimed at package caches.
		try {
			mMethod = mPackageManager.getClass().getMethod("freeStorageAndNotify",
					new Class[]{Long.TYPE, IPackageDataObserver.class});

			try {
				mMethod.invoke(mPackageManager, Long.MAX_VALUE, removeObserver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		// The casts require AppTrashItem entries with CacheFileItem children; only selected
		// children of selected items are removed.
		if (lastFreedSize > 0) {
			for (int i = 0; i < scannedItems.size(); i++) {
				AppTrashItem item = (AppTrashItem) scannedItems.get(i);
				if (item.selected) {
					List<CleanItem> files = item.children;
					for (int j = 0; j < files.size(); j++) {
						CacheFileItem fileItem = (CacheFileItem) files.get(j);
						if (fileItem.selected) {
							File deletedFile = new File(fileItem.path);
							FileUtils.deleteFile(deletedFile);
						}
					}

				}
			}
		}

		// delete admob + empty folder + log.
		for (int i = 0; i < groups.size(); i++) {
			// Only groups 0 and 1, junk and admob, are deleted item by item.
			if (i < 2) {
				List<CleanItem> items = groups.get(i).items;
				for (int j = 0; j < items.size(); j++) {
					CleanItem item = items.get(j);
					if (item.selected) {
						deleteItem(item);
					}
				}
			}
		}
	}

	/**
	 * Dispatches on the item type; items of any other type are left alone.
	 */
	public final void deleteItem(CleanItem item) {
		if (item instanceof EmptyFoldersItem) {
			ArrayList<File> files = ((EmptyFoldersItem) item).files;
			if (files != null) {
				for (File file : files) {
					Log.e("LOG_MAIN", "File empty delete " + file.getAbsolutePath());
					// File.delete removes a directory only when it is empty, so a folder that
					// gained content is kept.
					file.delete();
				}
			}
		} else if (item instanceof LogFilesItem) {
			ArrayList<File> files = ((LogFilesItem) item).files;
			if (files != null) {
				for (File file : files) {
					// Directories go through FileUtils.deleteFile, plain files through
					// File.delete.
					if (file.isDirectory()) {
						FileUtils.deleteFile(file);
					} else {
						file.delete();
					}
				}
			}
		} else if (item instanceof SingleFileItem) {
			File file = ((SingleFileItem) item).file;
			file.delete();
		} else if (item instanceof AdmobFilesItem) {
			ArrayList<File> files = ((AdmobFilesItem) item).files;
			if (files != null) {
				for (File file : files) {
					if (file.isDirectory()) {
						FileUtils.deleteFile(file);
					} else {
						file.delete();
					}
				}
			}
		}
	}
}
