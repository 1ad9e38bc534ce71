package unnamed;

import android.graphics.drawable.Drawable;

/** An APK file found by the file scan, with the scan's verdict (status 3: a virus, virusName says which). */
public class ApkInfo {
    public String filePath;
    public String packageName;
    public String packageId;
    public String fileName;
    public Drawable icon;
    public int status;
    public String virusName;

    /**
     * Only the path is set here; every other field starts as null or 0.
     */
    public ApkInfo(String filePath) {
        this.filePath = filePath;
    }
}
