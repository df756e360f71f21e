package com.solviza.fingercricket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.solviza.fingercricket.receiver.AlarmReceiver;

/**
 * The app's start: picks the tournament type for the match and sets the daily alarm that
 * AlarmReceiver answers.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.intl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMatch("intl");
            }
        });
        findViewById(R.id.ipl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMatch("ipl");
            }
        });

        // The same PendingIntent each time, so a new start replaces the alarm instead of adding one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The first alarm comes one day after this start and then about daily. Being inexact, it
        // may be shifted by the system to batch wakeups, and RTC_WAKEUP wakes the device for it.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * MainActivity reads the type from the "type" extra, and only "intl" and "ipl" are passed from
     * here.
     */
    private void startMatch(String tourneType) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", tourneType);
        startActivity(intent);
    }
}
