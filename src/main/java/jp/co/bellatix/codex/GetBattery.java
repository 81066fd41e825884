/*
 * Tracks battery charge level and charging status for Unity-side code. SetBatteryNum registers the
 * receiver on Unity's current activity. The receiver copies each battery broadcast into two
 * fields, and the getters read them, returning -1 while a field is still 0, as it is before any
 * broadcast.
 */
package jp.co.bellatix.codex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

public class  GetBattery
{
    private int level = 0;
    private int Status = 0;

    public void  Init(){};
    public void  SetBatteryNum()
    {
        Activity _Activity = UnityPlayer.currentActivity;

        IntentFilter _IntentFilter = new IntentFilter();
        _IntentFilter.addAction( Intent.ACTION_BATTERY_CHANGED );
        // This broadcast is sticky, so the current battery state arrives soon after registering,
        // followed by each later change.
        _Activity.registerReceiver( myReceiver, _IntentFilter );
    }


    public int GetBatteryStatus()
    {
       return  ((this.Status != 0 ) ? this.Status : -1 ) ;
    }

    public int GetBatteryNum()
    {
        return  (( this.level != 0 ) ? this.level : -1 ) ;
    }

    public BroadcastReceiver myReceiver = new BroadcastReceiver(){

        public void onReceive(Context context, Intent intent) {
            //現在の状態を取得する
            String action = intent.getAction();

            //インテント（通知情報）のアクションがバッテリー状態変化の場合はバッテリーの状態を取得する
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)){
                // A missing extra defaults to 0, which the getters report as -1.
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);

                Status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,0);
            }
        }
    };


}
