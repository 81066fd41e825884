/*
 * Tells whether any app is playing music right now, by asking the system audio service through the
 * Unity player's current activity.
 */
package jp.co.bellatix.codex;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.unity3d.player.UnityPlayer;

public class BGMChecker {
    public boolean IsPlayBGM( )
    {
        Activity _Activity = UnityPlayer.currentActivity ;

        AudioManager _AudioManager = ( AudioManager )_Activity.getApplicationContext().getSystemService( Context.AUDIO_SERVICE ) ;

        return _AudioManager.isMusicActive( ) ;
    }
}
