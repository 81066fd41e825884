/*
 * Tests NativeActivity's local and push notifications with Robolectric's alarm, notification and
 * power manager shadows. Local notifications are scheduled through static calls and then shown by
 * firing every scheduled alarm and idling the looper. A push arrives as the GCM receive broadcast,
 * and the test then runs the started GcmIntentService by hand. Other tests cover where the push
 * token is stored in preferences, the push on/off switch, cancelling by key and rescheduling after
 * boot.
 */
package com.valvirio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Unix seconds one hour ahead, computed once when the class loads; sqexLocalNotificationSend
     * takes seconds, and the alarm time checked later is this value times 1000.
     */
    private static final long IN_AN_HOUR = System.currentTimeMillis() / 1000 + 3600;

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Android fires every alarm that is set. */
    private static void fireAlarms() {
        // Each scheduled alarm is fired once, in list order, and Host.idle then lets the looper
        // run the work those intents start.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            alarms().fireAlarm(alarm);
        }
        Host.idle();
    }

    /** The push server's message, as Android delivers it: the manifest receiver, then the service. */
    private static void receivePush(String message) {
        // The category is the package name, as GCM delivery uses, so a receiver filtered on it
        // matches; the text travels in the extra named message.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName()).putExtra("message", message);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        Host.idle();
        // Robolectric records a started service instead of running it, so the test checks that the
        // broadcast started GcmIntentService and then builds it and calls onHandleIntent itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, started).create().get().onHandleIntent(started);
        // A wake lock must have been taken by this point, or getLatestWakeLock gives null, and it
        // must be released by the time the service returns.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void tokenIsRegisteredForTheSenderStoredWithTheVersionAndReused() {
        Host.launch();
        String token = NativeActivity.sqexGetDeviceToken();
        assertTrue(token.startsWith("placeholder-sender-id:"));
        // The token is stored under KEY_REG_ID, next to the version code under KEY_APP_VERSION.
        assertEquals(token, Host.settings().getString(NativeActivity.KEY_REG_ID, ""));
        assertEquals(NativeActivity.getVersionCode(), Host.settings().getInt(NativeActivity.KEY_APP_VERSION, 0));

        // A second launch must read the stored token back; registering again would give a new
        // random suffix and fail the equality check.
        Host.launch();
        assertEquals(token, NativeActivity.sqexGetDeviceToken());

        NativeActivity.sqexRegistrationIdCashClear();
        assertFalse(Host.settings().contains(NativeActivity.KEY_REG_ID));
        assertFalse(Host.settings().contains(NativeActivity.KEY_APP_VERSION));
    }

    @Test
    public void tokenStoredUnderAnOlderVersionIsNotReused() {
        // A token saved under version 2 is stale once the app reports version 3, so launch
        // registers again and stores 3.
        Host.settings().edit().putString(NativeActivity.KEY_REG_ID, "old-token").putInt(NativeActivity.KEY_APP_VERSION, 2).commit();
        Host.launch();
        assertNotEquals("old-token", NativeActivity.sqexGetDeviceToken());
        assertEquals(3, Host.settings().getInt(NativeActivity.KEY_APP_VERSION, 0));
    }

    @Test
    public void pushShowsNotificationZeroWithTheAppNameAndMessageUnlessPushIsOff() {
        Host.launch();
        receivePush("The event has started");
        // A push uses notification id 0, titled Game, with the pushed text as its body.
        Notification shown = notifications().getNotification(0);
        assertEquals("Game", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The event has started", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With push turned off the service is still started and run, which receivePush checks, but
        // it posts nothing.
        NativeActivity.sqexEnablePushNotification(false);
        receivePush("Maintenance");
        assertNull(notifications().getNotification(0));
    }

    @Test
    public void localNotificationIsSetForItsSecondAndShownWithTextOrPictureStyle() {
        Host.launch();
        // Keys 3 and 4 fire at the same second; the second call passes an extra argument,
        // notify_l, which leads to the picture style.
        NativeActivity.sqexLocalNotificationSend("Stamina is full", IN_AN_HOUR, 3);
        NativeActivity.sqexLocalNotificationSend("A gift arrived", IN_AN_HOUR, 4, "notify_l");
        // AlarmManager works in milliseconds, so the trigger time is the given second times 1000.
        assertEquals(IN_AN_HOUR * 1000, alarms().peekNextScheduledAlarm().triggerAtTime);

        fireAlarms();
        // Without the extra argument the notification uses big-text style, so the message is both
        // its text and its big text; with it, the message becomes the picture's summary.
        Notification text = notifications().getNotification(3);
        assertEquals("Stamina is full", text.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Stamina is full", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Notification picture = notifications().getNotification(4);
        assertEquals("A gift arrived", picture.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertTrue(picture.extras.containsKey(Notification.EXTRA_PICTURE));
        // Each notification keeps its own tap intent.
        assertFalse(shadowOf(text.contentIntent).isCanceled());
        assertFalse(shadowOf(picture.contentIntent).isCanceled());
    }

    @Test
    public void clearCancelsTheAlarmOfThatKey() {
        Host.launch();
        NativeActivity.sqexLocalNotificationSend("Stamina is full", IN_AN_HOUR, 3);
        NativeActivity.sqexLocalNotificationSend("A gift arrived", IN_AN_HOUR, 4);
        // Clearing key 3 cancels only that alarm, so key 4 still shows.
        NativeActivity.sqexLocalNotificationClear(3);

        fireAlarms();
        assertNull(notifications().getNotification(3));
        assertNotNull(notifications().getNotification(4));
    }

    @Test
    public void emptyMessageKeyZeroOrPushOffShowNothing() {
        Host.launch();
        // Neither an empty message nor key 0 leads to a notification once every alarm has fired.
        NativeActivity.sqexLocalNotificationSend("", IN_AN_HOUR, 5);
        NativeActivity.sqexLocalNotificationSend("No key", IN_AN_HOUR, 0);
        fireAlarms();
        assertEquals(0, notifications().size());

        // The push switch also blocks local notifications.
        NativeActivity.sqexEnablePushNotification(false);
        NativeActivity.sqexLocalNotificationSend("Stamina is full", IN_AN_HOUR, 6);
        fireAlarms();
        assertEquals(0, notifications().size());
    }

    @Test
    public void bootCompletedSchedulesEveryStoredNotificationAgain() {
        Host.launch();
        NativeActivity.sqexLocalNotificationSend("Stamina is full", IN_AN_HOUR, 3);
        NativeActivity.sqexLocalNotificationSend("A gift arrived", IN_AN_HOUR + 60, 4);
        // getNextScheduledAlarm removes each alarm it returns, so this empty loop clears the
        // shadow's whole list.
        while (alarms().getNextScheduledAlarm() != null) {
            // A reboot drops every alarm.
        }

        // No alarms are left, so both alarms must be rebuilt from what the activity stored when
        // they were sent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.idle();
        assertEquals(2, alarms().getScheduledAlarms().size());
        fireAlarms();
        // Key 4 was set a minute after key 3; its text coming back shows that the stored message,
        // and not only its time, is restored.
        assertEquals("A gift arrived", notifications().getNotification(4).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
