/*
 * Runs NativeActivity under Robolectric and checks its state after launch and the life of its
 * full-screen movie view, mostly through the activity's static methods. The first test checks the
 * launch state: the Unity player's current activity, IsOKAchievement, a push token, and a hidden
 * video view that sits inside its layout. The second test stands in for the video framework by
 * calling the listeners that ShadowVideoView stores. It checks that playback ends on completion,
 * on MediaStop and when the activity is paused.
 */
package com.valvirio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndMovieTest {
    @Test
    public void launchConnectsGamesRegistersPushAndHidesTheMovieView() {
        NativeActivity activity = Host.launch();

        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(NativeActivity.IsOKAchievement());
        // The GCM stub's register answers the sender id, a colon and a random UUID, so only this
        // prefix is fixed.
        assertTrue(NativeActivity.sqexGetDeviceToken().startsWith("placeholder-sender-id:"));
        assertSame(activity.mVideoview.getParent(), activity.mVideoLayout);
        assertEquals(View.GONE, activity.mVideoview.getVisibility());
    }

    @Test
    public void moviePlaysMutedAndStopsOnCompletionMediaStopAndPause() throws Exception {
        NativeActivity activity = Host.launch();
        ShadowVideoView video = shadowOf(activity.mVideoview);
        // getIdentifier gives 0 when no raw resource of that name exists, so this guards the
        // resource URI compared below.
        int clip = activity.getResources().getIdentifier("opening", "raw", activity.getPackageName());
        assertNotEquals(0, clip);

        NativeActivity.MediaPlay("opening");
        assertTrue(NativeActivity.IsMediaPlay());
        assertEquals(View.VISIBLE, activity.mVideoview.getVisibility());
        assertEquals("android.resource://" + activity.getPackageName() + "/" + clip, video.getVideoPath());
        MediaPlayer player = new MediaPlayer();
        player.setVolume(1f, 1f);
        // Robolectric never prepares video, so the test calls the prepared listener itself with a
        // player set to full volume; the zero volumes read afterwards show that the listener muted
        // it.
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);
        assertTrue(activity.mVideoview.isPlaying());

        video.getOnCompletionListener().onCompletion(player);
        // The flag is polled through Host.idleUntil rather than read at once, because the change
        // may land on a later pass of the looper.
        Host.idleUntil(() -> !NativeActivity.IsMediaPlay());
        assertFalse(NativeActivity.IsMediaPlay());
        assertEquals(View.GONE, activity.mVideoview.getVisibility());

        NativeActivity.MediaPlay("opening");
        NativeActivity.MediaStop();
        Host.idleUntil(() -> !NativeActivity.IsMediaPlay());
        assertFalse(NativeActivity.IsMediaPlay());

        NativeActivity.MediaPlay("opening");
        assertTrue(NativeActivity.IsMediaPlay());
        // Pausing through the activity controller must end playback and hide the view, the same as
        // MediaStop does.
        Host.controller.pause();
        Host.idleUntil(() -> !NativeActivity.IsMediaPlay());
        assertFalse(NativeActivity.IsMediaPlay());
        assertEquals(View.GONE, activity.mVideoview.getVisibility());
    }
}
