/*
 * Binds AppInfo items to item_app rows, reusing a recycled row when the list offers one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.freemobilesecurity.antivirus.R;

import java.util.List;

/**
 * Rows of apps: the name, and whether the user trusts the app.
 */
public class AppAdapter extends ArrayAdapter<AppInfo> {
    public AppAdapter(Context context, List<AppInfo> apps) {
        super(context, R.layout.item_app, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is a row of this same layout, so only its texts need setting.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_app, parent, false);
        AppInfo app = getItem(position);
        ((TextView) row.findViewById(R.id.text_app_name)).setText(app.appName);
        // The trust flag is not cached: each bind runs a BrowserSettings count query, so a change
        // made elsewhere shows the next time the row is drawn.
        boolean trusted = BrowserSettings.getInstance(getContext()).isTrusted(app.packageName);
        ((TextView) row.findViewById(R.id.text_trust)).setText(trusted ? R.string.text_trusted : R.string.text_not_trusted);
        return row;
    }
}
