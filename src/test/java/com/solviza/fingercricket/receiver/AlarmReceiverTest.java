/*
 * Calls AlarmReceiver.onReceive directly, as the daily alarm's broadcast would, and checks that it
 * vibrates for a second and posts an ongoing notification with id 1 whose tap opens a web page.
 */
package com.solviza.fingercricket.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void alarmVibratesAndPostsTheOngoingStoreNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent matches the one HomeActivity wraps for the alarm.
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));

        assertEquals(1000, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
        // The notification is looked up by id 1, so onReceive must post it under that id.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("HOT STARS MOVIES", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("ENJOY LATEST MOVIES IN HOT STARS WATCH", notification.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_ONGOING_EVENT is one bit of flags, so it is masked out rather than compared.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent store = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // No app here opens the store link, so the notification opens the store's web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.hotstars.watch", store.getDataString());
    }
}
