package com.teltavo.hitechmodern.launcher.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.teltavo.hitechmodern.launcher.gesture.SwipeListener;

/**
 * Watches the Home key: the system closes its dialogs with the reason "homekey" when it is
 * pressed, and the listener is then told to show the home page.
 */
public class StatusMonitor {
    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private SwipeListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null && "homekey".equals(intent.getStringExtra("reason"))) {
                listener.showSecondPage();
            }
        }
    };

    public StatusMonitor(Context context) {
        this.context = context;
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(receiver, filter);
    }

    public void stopWatch() {
        context.unregisterReceiver(receiver);
    }
}
