/*
 * Walks once through the plug-in's main paths and prints each result instead of asserting it. The
 * run covers the launch state, a local notification whose alarm is fired by hand, battery readings
 * before and after a battery broadcast, and the movie started and stopped. It ends by printing
 * only the log lines carrying either of the plug-in's two tags, so a run's output shows what the
 * calls logged.
 */
package com.valvirio;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

import jp.co.bellatix.codex.GetBattery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) launches NativeActivity, then this plays Unity's part, calling
 * a few of the plug-in's methods as the game's scripts would, and prints what comes back and the
 * plug-in's log. Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        NativeActivity activity = Host.launch();
        System.out.println("UnityPlayer.currentActivity: " + UnityPlayer.currentActivity);
        System.out.println("signed in to games: " + NativeActivity.IsOKAchievement());
        System.out.println("device token: " + NativeActivity.sqexGetDeviceToken());

        // In seconds, so the alarm's millisecond trigger time is divided by 1000 before printing,
        // to match.
        long inOneMinute = System.currentTimeMillis() / 1000 + 60;
        NativeActivity.sqexLocalNotificationSend("Your stamina is full", inOneMinute, 7);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm leaves the alarm in place, and fireAlarm then delivers its
        // intent.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        System.out.println("alarm set for unix time " + alarm.triggerAtTime / 1000 + ", firing it");
        alarms.fireAlarm(alarm);
        Host.idle();
        // The notification is looked up by the key 7 passed to sqexLocalNotificationSend.
        Notification shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        System.out.println("notification 7: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));

        GetBattery battery = new GetBattery();
        battery.SetBatteryNum();
        // This reading comes before any ACTION_BATTERY_CHANGED is sent; the one after the
        // broadcast should reflect level 80 and the charging status.
        System.out.println("battery before a broadcast: " + battery.GetBatteryNum());
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Receivers of the broadcast run only when the looper is idled, so the second reading has
        // to wait for this call.
        Host.idle();
        System.out.println("battery: " + battery.GetBatteryNum() + "%, status " + battery.GetBatteryStatus());

        NativeActivity.MediaPlay("opening");
        System.out.println("IsMediaPlay after MediaPlay(\"opening\"): " + NativeActivity.IsMediaPlay());
        NativeActivity.MediaStop();
        // The stopped flag may change on a later looper pass, so it is polled until it drops.
        Host.idleUntil(() -> !NativeActivity.IsMediaPlay());
        System.out.println("IsMediaPlay after MediaStop(): " + NativeActivity.IsMediaPlay());

        System.out.println("--- the plug-in's log ---");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the plug-in's two tags are kept, so framework log lines stay out of the output.
            if (item.tag.equals("[Kenja Java]") || item.tag.equals("libSqexKenja")) {
                System.out.println(item.tag + " " + item.msg);
            }
        }
    }
}
