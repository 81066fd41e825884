/*
 * Receives the broadcast fired by an alarm that LocalNotification scheduled and posts it as a
 * notification keyed by its primary key. The message, key and optional picture name come from the
 * intent extras, and an empty message or a key of 0 is dropped. Posting obeys the same enablePush
 * flag the push service reads. Builders are chosen by platform level, and a big-picture style is
 * tried only on level 18 and up.
 */
package com.valvirio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.example.util.debug;

public class LocalNotificationReceiver extends BroadcastReceiver {
	/**
	 * A public no-argument constructor lets the system instantiate the receiver.
	 */
	public LocalNotificationReceiver() {}

	@Override
	public void onReceive(Context apContext, Intent givenIntent) {
		String message = givenIntent.getStringExtra("MESSAGE");
		int primaryKey = givenIntent.getIntExtra("PRIMARY_KEY", 0);
		String bigPictureStyle = givenIntent.getStringExtra("BIG_PICTURE_STYLE");

		// 0 is the getIntExtra default, so a key of 0 is treated as absent; scheduled keys must be
		// nonzero to be shown.
		if ((message == null) || message.isEmpty() || (primaryKey == 0)) {
			return;
		}

		// A boot broadcast returns above unless it carries these extras; if it gets here it is
		// only logged.
		if (Intent.ACTION_BOOT_COMPLETED.equals(givenIntent.getAction())) {
			debug.log("ACTION_BOOT_COMPLETED:"+message);
		} else {
			SharedPreferences preferences = apContext.getSharedPreferences(NativeActivity.class.getSimpleName(), Context.MODE_PRIVATE);
			// A missing flag counts as enabled, matching the push service.
			boolean enablePush = preferences.getBoolean("enablePush", true);
			if (enablePush) {
				Intent intent = new Intent(apContext, NativeActivity.class);
				// The primary key as request code: cancel-current then replaces only this key's intent.
				PendingIntent pi = PendingIntent.getActivity(apContext, primaryKey, intent, PendingIntent.FLAG_CANCEL_CURRENT);

				int	app_name		= apContext.getResources().getIdentifier("app_name", "string", apContext.getPackageName());
				int small_icon		= apContext.getResources().getIdentifier("notify", "drawable", apContext.getPackageName());
				int large_icon		= apContext.getResources().getIdentifier("notify_l", "drawable", apContext.getPackageName());
				Bitmap largeBitMap = BitmapFactory.decodeResource(apContext.getResources(), large_icon);
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {	// 18 or 4.3以上
					NotificationCompat.Builder notification = new NotificationCompat.Builder( apContext )
							.setContentIntent(pi)
							.setContentTitle(apContext.getString(app_name))
							.setContentText(message)
							.setTicker(message)
							.setSmallIcon(small_icon)
							.setLargeIcon(largeBitMap)
							.setWhen(System.currentTimeMillis())
							.setAutoCancel(true);

					//Style設定してみる、失敗したら旧来通り
					try {
						// bigPictureStyle is a drawable name; a missing or undecodable picture,
						// whether it throws or decodes to null, lands in the catch below and falls
						// back to big text.
						int big_picture = apContext.getResources().getIdentifier(bigPictureStyle, "drawable", apContext.getPackageName());
						Bitmap aBigBitmap = BitmapFactory.decodeResource( apContext.getResources(), big_picture );
						if (aBigBitmap == null) throw new IllegalArgumentException("No picture " + bigPictureStyle);
						// The summary repeats the message beneath the expanded picture.
						notification.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(aBigBitmap).setSummaryText(message));
					} catch(Exception error) {
						notification.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
					}

					// DEFAULT_ALL adds sound, vibration and lights, unlike the push path, which
					// sets lights only.
					notification.setDefaults(Notification.DEFAULT_ALL);

					NotificationManager notificationManager = (NotificationManager) apContext.getSystemService( Context.NOTIFICATION_SERVICE );
					// Posting under the primary key keeps each key's notification separate, and a
					// later alarm with the same key replaces it.
					notificationManager.notify(primaryKey, notification.build());
				}
				else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {	// 14 or 4以上
					Notification.Builder notification = new Notification.Builder( apContext )
							.setContentIntent(pi)
							.setContentTitle(apContext.getString(app_name))
							.setContentText(message)
							.setTicker(message)
							.setSmallIcon(small_icon)
							.setLargeIcon(largeBitMap)
							.setWhen(System.currentTimeMillis())
							.setAutoCancel(true);

					notification.setDefaults(Notification.DEFAULT_ALL);

					NotificationManager notificationManager = (NotificationManager) apContext.getSystemService( Context.NOTIFICATION_SERVICE );
					// On levels 14 to 17 no style is set, and getNotification builds the object.
					notificationManager.notify(primaryKey, notification.getNotification());
				}
				else {
					// Below level 14 the alarm produces only a log line.
					debug.logError("Not support local notification.");
				}
			}
		}
	}
}
