/*
 * Each broadcast this receiver gets posts a notification whose tap opens a store listing for a
 * fixed package. It also vibrates the device for one second. The store app link is tried first,
 * and the web page for the same listing is the fallback. Because the notification id is always 1,
 * a new broadcast replaces the earlier notification instead of adding another.
 */
package com.solviza.fingercricket.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.solviza.fingercricket.R;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Reassigned on every showNotification call, so it only ever holds the latest chosen target.
     */
    Intent intentHoot;

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }

    private void showNotification(Context context) {
        try {
            intentHoot = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hotstars.watch"));
            // A null result means no installed activity handles the scheme, so throwing sends
            // control to the web fallback below.
            if (intentHoot.resolveActivity(context.getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }

        }
        catch (ActivityNotFoundException exception) {

            intentHoot = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.hotstars.watch"));

        }

        PendingIntent  contentNotifIntent = PendingIntent.getActivity(context, 0, intentHoot, 0);


        final NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_stat_hsm_notification)
                        .setContentTitle("HOT STARS MOVIES")
                        .setContentText("ENJOY LATEST MOVIES IN HOT STARS WATCH");

        mBuilder.setContentIntent(contentNotifIntent);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        // Ongoing stops the user swiping it away, while auto cancel still clears it once tapped.
        mBuilder.setOngoing(true);
        mBuilder.setAutoCancel(true);

        // Vibrate for one second
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(1000);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        int mId = 1; // set static value.

        mNotificationManager.notify(mId, mBuilder.build());


    }


}
