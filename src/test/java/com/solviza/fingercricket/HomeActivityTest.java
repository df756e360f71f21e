/*
 * Checks in Robolectric that the package's launch intent opens HomeActivity, that its two buttons
 * each start MainActivity with the type "intl" or "ipl", and that creating it schedules a
 * repeating alarm of one day whose PendingIntent broadcasts to AlarmReceiver.
 */
package com.solviza.fingercricket;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.solviza.fingercricket.receiver.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensTheMatchWithEachTypeAndSetsTheDailyAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so onCreate has already set
        // the click listeners and the alarm when it returns.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        activity.findViewById(R.id.intl).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the one the
        // ipl button starts.
        Intent intl = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intl.getComponent().getClassName());
        assertEquals("intl", intl.getStringExtra("type"));
        activity.findViewById(R.id.ipl).performClick();
        assertEquals("ipl", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Only the interval is checked; the first trigger is one day from the clock at creation.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        assertTrue(operation.isBroadcast());
        assertEquals(AlarmReceiver.class.getName(), operation.getSavedIntent().getComponent().getClassName());
    }
}
