/*
 * Turns each incoming cloud-messaging intent into a status-bar notification, on the service's
 * worker thread. onHandleIntent first checks the enablePush flag stored in the preferences named
 * after NativeActivity. It then asks GoogleCloudMessaging for the message type and passes the
 * "message" extra to sendNotification. Whatever happens, the finally block completes the wakeful
 * intent, so the wake lock held since the receiver started the service is released.
 * sendNotification looks up its resources by name at run time and picks a builder by platform
 * level.
 */
package com.valvirio;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.example.util.debug;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * このクラスは、端末がプッシュプロバイダからプッシュ通知を受け取った際のイベントを扱います。
 */
public class GcmIntentService extends IntentService {
    /**
     * IntentService needs a no-argument constructor for the system to create it; the name passed
     * up labels its worker thread.
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    /**
     * プッシュ受信処理のメイン関数です。
     * このクラスのメイン処理は本関数内に含まれています。
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The try/finally releases the wake lock on every path, including the early return when
        // push is disabled and any exception thrown while handling.
        try {
            SharedPreferences preferences = getSharedPreferences(NativeActivity.class.getSimpleName(), MODE_PRIVATE);
            // A missing key counts as enabled, so notifications show until the flag is explicitly
            // stored as false.
            boolean enablePush = preferences.getBoolean("enablePush", true);
            if(enablePush == false){
                debug.log("enablePush:false");
                return;
            }

            Bundle extras = intent.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

            String messageType = gcm.getMessageType(intent);

            // Only a non-empty bundle whose type is a plain message is shown; other message types
            // fall through silently. An absent "message" extra becomes empty text rather than
            // null.
            if (!extras.isEmpty()){
                if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    sendNotification(extras.getString("message", ""));
                }
            }
        }finally {
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
            debug.log("onHandleIntent:1");
        }
    }

    /**
     * プッシュ通知の表示を行います。
     * @param msg プッシュ通知のメッセージ
     */
    @SuppressWarnings("deprecation")
    private void sendNotification(String msg) {
        debug.log("sendNotification:" + getPackageName());

        // Resources are resolved by name in the running package; getIdentifier gives 0 for a name
        // that does not exist.
        int app_name = getResources().getIdentifier("app_name", "string", getPackageName());
        Intent intent = new Intent(this, NativeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every push, so
        // tapping any of them opens NativeActivity.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int small_icon = getResources().getIdentifier("notify", "drawable", getPackageName());
        int large_icon = getResources().getIdentifier("notify_l", "drawable", getPackageName());
        Bitmap largeBitMap = BitmapFactory.decodeResource(this.getResources(), large_icon);
        debug.log("Build.VERSION.SDK_INT ." + Build.VERSION.SDK_INT);
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {	// 18 or 4.3以上
            NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext())
                    .setContentIntent(pi)
                    .setContentTitle(getString(app_name))
                    .setContentText(msg)
                    .setTicker(msg)
                    .setSmallIcon(small_icon)
                    .setLargeIcon(largeBitMap)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg));

            notification.setDefaults(Notification.DEFAULT_LIGHTS);

            // Every push uses id 0, so a new message replaces the one already shown instead of
            // stacking.
            nm.notify(0, notification.build());
        }
        else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {	// 14 or 4以上
            Notification.Builder notification = new Notification.Builder(getApplicationContext())
                    .setContentIntent(pi)
                    .setContentTitle(getString(app_name))
                    .setContentText(msg)
                    .setTicker(msg)
                    .setSmallIcon(small_icon)
                    .setLargeIcon(largeBitMap)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            // getNotification is the older build call, hence the deprecation suppression on the
            // method; this branch sets no style and no defaults.
            nm.notify(0, notification.getNotification());
        }
        else {
            // Below level 14 nothing is posted and the message is only logged.
            debug.logError("Not support gcm notification.");
        }
    }
}
