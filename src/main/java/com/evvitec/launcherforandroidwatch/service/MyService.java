/*
 * Unbindable foreground service. On Android O and later, onCreate creates a high-importance
 * channel and promotes the service with a bare notification. Each start command then replaces that
 * notification with an ongoing one that opens MainActivity when tapped. Both notifications share
 * channel id Channel_Id and notification id 1, so the later one replaces the earlier.
 */
package com.evvitec.launcherforandroidwatch.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvitec.launcherforandroidwatch.R;
import com.evvitec.launcherforandroidwatch.activity.MainActivity;

public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel must exist before the notifications below can post to Channel_Id.
            NotificationChannel mChannel = new NotificationChannel("Channel_Id", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "Channel_Id").build();
            startForeground(1, notification);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Myservice", "onDestory");
    }

    public final void showForegroundNotification() {
        // Request code 0 and flags 0 make repeated calls return a matching existing PendingIntent
        // rather than a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Channel_Id");
        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("Service is running background");
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, so each start posts the notification again under id 1.
        showForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }
}
