// Stand-in for the DecoView arc chart library's DecoView (com.hookedonplay:decoviewlib, not served): a view that keeps
// its series and runs each added event after its delay and duration on the main looper, then calls the event's
// listener; it draws no chart.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DecoEvent;
import unnamed.DecoSeriesItem;

public class DecoView extends View {
    private final List<DecoSeriesItem> series = new ArrayList<DecoSeriesItem>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DecoView(Context context) {
        super(context);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int addSeries(DecoSeriesItem item) {
        series.add(item);
        return series.size() - 1;
    }

    public void addEvent(final DecoEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.listener != null) event.listener.onEventEnd(event);
            }
        }, event.delay + event.duration);
    }
}
