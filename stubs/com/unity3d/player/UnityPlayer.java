// Stand-in for Unity's player, a host program that is not rebuilt here: it holds only the
// activity that the plug-in's classes reach through it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
