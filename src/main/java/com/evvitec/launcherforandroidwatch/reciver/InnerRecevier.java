/*
 * Listens for close-system-dialogs broadcasts and acts on their reason extra. Home-key presses
 * that pass a throttle check toggle a flag, and every second such press launches an activity named
 * in the app settings. A recent-apps reason shows a toast.
 */
package com.evvitec.launcherforandroidwatch.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.settings.AppConstants;
import app.util.Throttle;

public class InnerRecevier extends BroadcastReceiver {

    public String SYSTEM_DIALOG_REASON_KEY = "reason";
    public String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    public String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";


    /**
     * Set by the first accepted home press and cleared by the second. setHomePressed lets a caller
     * reset or preset this pairing.
     */
    public boolean homePressed;

    public void setHomePressed(boolean homePressed) {
        this.homePressed = homePressed;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (reason != null) {
                //短按Home键
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // A press rejected by the throttle returns before the flag changes, so it
                    // neither starts nor completes a pair.
                    if (!Throttle.checkInterval()) {
                        return;
                    }
                    // Every second home press opens the configured activity
                    if (homePressed) {
                        homePressed = false;
                        // The received broadcast intent is retargeted and started as the activity
                        // intent, keeping its action and extras.
                        intent.setClassName(AppConstants.wearAppPackage, AppConstants.homeActivityName);
                        context.startActivity(intent);
                    } else {
                        homePressed = true;
                        return;
                    }
                }
                else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    Toast.makeText(context, "多任务键被监听", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
