/*
 * Schedules one alarm per primary key that later broadcasts to LocalNotificationReceiver, and
 * records each schedule so it can be restored after a reboot. Send stores the message, key,
 * picture name and time in a preference file named "LNotification" plus the key. On boot
 * completion, onReceive walks those files and calls Send again for each one with a positive time.
 * Clear cancels an alarm by rebuilding a matching pending intent for the same key.
 */
package com.valvirio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.util.debug;

import java.io.File;
import java.util.Calendar;

/**
 * Schedules and cancels local notifications and, as a receiver, re-arms the stored alarms after
 * reboot.
 */
public class LocalNotification extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent givenIntent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(givenIntent.getAction())) {
			try {
				// Send keeps one preference file per key, "LNotification" + key: each is read back.
				for (String file : new File(context.getApplicationInfo().dataDir, "shared_prefs").list()) {
					// Other preference files, such as the one named after NativeActivity, are
					// skipped by this prefix.
					if (!file.startsWith("LNotification")) continue;
					// Names on disk carry the .xml suffix, so LNotification5.xml becomes
					// LNotification5, the name Send wrote to.
					SharedPreferences prefs = context.getSharedPreferences(file.replace(".xml", ""), Context.MODE_PRIVATE);
					String message = prefs.getString("MESSAGE", "");
					int primaryKey = prefs.getInt("PRIMARY_KEY", 0);
					String bigPictureStyle = prefs.getString("BIG_PICTURE_STYLE", null);
					long unixTime = prefs.getLong("UNIX_TIME", 0);
					// A zero time, also the default for a missing key, skips the file; a time
					// already past is still rescheduled, and AlarmManager fires such an alarm at
					// once.
					if (unixTime > 0) {
						// 時刻をセットしていたならば再送する
						debug.log("ACTION_BOOT_COMPLETED:"+message);
						Send(context, message, unixTime, primaryKey, bigPictureStyle);
					}
				}
			} catch (Exception error) {
			}
		}
	}

	/**
	 * Overload with no picture name, so the receiver uses its plain big-text style.
	 */
	public void Send(final Context apContext, final String apMessage, final long apUnixTime, final int apPrimaryKey) {
		Send(apContext, apMessage, apUnixTime, apPrimaryKey, null);
	}

	public void Send(final Context apContext, final String apMessage, final long apUnixTime, final int apPrimaryKey, final String apBigPictureStyle) {
		debug.log("LocalNotification.Send:"+apMessage+":"+apUnixTime);

		Calendar time = Calendar.getInstance();
		// apUnixTime is in seconds: 60 becomes 60000 ms since the epoch.
		time.setTimeInMillis(apUnixTime * 1000);

		// 設定のインテント作成
		Intent intent = new Intent(apContext, LocalNotificationReceiver.class);
		intent.putExtra("MESSAGE", apMessage);
		intent.putExtra("PRIMARY_KEY", apPrimaryKey);
		intent.putExtra("BIG_PICTURE_STYLE", apBigPictureStyle);

		// インテントを発光
		long n = System.currentTimeMillis();
		debug.log("n:"+n);
		debug.log("time:"+time.getTimeInMillis());
		// The primary key is the request code, so one alarm exists per key; sending the same key
		// again replaces the extras via FLAG_UPDATE_CURRENT and resets the time.
		PendingIntent sender = PendingIntent.getBroadcast(apContext, apPrimaryKey, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) apContext.getSystemService(Context.ALARM_SERVICE);

		// 実行を設定
		// RTCだとカレンダーがずれた場合、当然通知タイミングもずれる
		am.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), sender);

		// Saved because alarms do not survive a reboot; commit writes synchronously, so the record
		// exists before Send returns.
		SharedPreferences.Editor editor = apContext.getSharedPreferences("LNotification"+apPrimaryKey, Context.MODE_PRIVATE).edit();
		editor.putString("MESSAGE", apMessage);
		editor.putInt("PRIMARY_KEY", apPrimaryKey);
		editor.putString("BIG_PICTURE_STYLE", apBigPictureStyle);
		editor.putLong("UNIX_TIME", apUnixTime);
		editor.commit();
	}

	/**
	 * Pending intents match on component and request code, not extras, so a bare intent with the
	 * same key finds the one Send created.
	 */
	public void Clear(final Context apContext, final int aPrimaryKey) {
		debug.log("LocalNotification.Clear:" + aPrimaryKey);

		// 設定のインテント作成
		Intent intent = new Intent(apContext, LocalNotificationReceiver.class);

		// インテントを発光
		PendingIntent sender = PendingIntent.getBroadcast(apContext, aPrimaryKey, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) apContext.getSystemService(Context.ALARM_SERVICE);

		// 実行を解除
		am.cancel(sender);
		sender.cancel();
	}
}
