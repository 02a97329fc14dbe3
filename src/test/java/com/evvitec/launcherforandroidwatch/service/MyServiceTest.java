/*
 * Checks that MyService goes to the foreground in onCreate with notification id 1 on channel
 * "Channel_Id". After a start command its notification must still have id 1, be ongoing, show the
 * app name and a fixed text, and open MainActivity when tapped.
 */
package com.evvitec.launcherforandroidwatch.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.evvitec.launcherforandroidwatch.R;
import com.evvitec.launcherforandroidwatch.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Test
    public void runsInTheForegroundWithAnOngoingNotificationThatOpensTheLauncher() {
        // create() runs only onCreate, so the foreground call checked next must happen there.
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        MyService service = controller.get();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Channel_Id", shadowOf(service).getLastForegroundNotification().getChannelId());

        controller.startCommand(0, 1);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        // Masks out the other flags so only the ongoing bit is tested.
        assertEquals(Notification.FLAG_ONGOING_EVENT,
                notification.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals(service.getString(R.string.app_name),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Service is running background",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent Robolectric records for the pending intent must target MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }
}
