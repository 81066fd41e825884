package com.valvirio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.BatteryManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.bellatix.codex.BGMChecker;
import jp.co.bellatix.codex.GetBattery;
import jp.co.bellatix.romeo.SEManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** The device helpers that the game's scripts call once the launcher activity runs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Test
    public void musicCheckFollowsTheDevicesMusic() {
        NativeActivity activity = Host.launch();
        BGMChecker checker = new BGMChecker();
        assertFalse(checker.IsPlayBGM());

        shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        assertTrue(checker.IsPlayBGM());
    }

    @Test
    public void batteryIsMinusOneUntilTheBroadcastThenItsLevelAndStatus() {
        NativeActivity activity = Host.launch();
        GetBattery battery = new GetBattery();
        battery.SetBatteryNum();
        assertEquals(-1, battery.GetBatteryNum());
        assertEquals(-1, battery.GetBatteryStatus());

        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        Host.idle();
        assertEquals(57, battery.GetBatteryNum());
        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, battery.GetBatteryStatus());
    }

    /** SoundPool as Robolectric plays it, with a stream of its own for each playback, and the streams stopped. */
    @Implements(SoundPool.class)
    public static class StreamsShadow extends ShadowSoundPool {
        final List<Integer> stopped = new ArrayList<>();
        private int lastStream = 100;

        @Override
        @Implementation
        protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
            super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
            return ++lastStream;
        }

        @Implementation
        protected void stop(int streamID) {
            stopped.add(streamID);
        }
    }

    @Test
    @Config(shadows = StreamsShadow.class)
    public void soundsLoadFromFilesAndPlayThroughSoundPool() throws Exception {
        SEManager.Init(4);
        Field field = SEManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(null));
        final String path = "/sdcard/se/hit.ogg";
        final int[] id = new int[1];

        // Unity's thread waits in Load until SoundPool reports the file loaded.
        finishLoading(pool, path, onUnitysThread(() -> id[0] = SEManager.Load(path)), true);
        SEManager.Play(id[0], 0.5f);
        assertEquals(0.5f, pool.getPathPlaybacks(path).get(0).leftVolume, 0f);
        // Stop takes the sound id and stops the stream that the sound plays in.
        SEManager.Stop(id[0]);
        assertEquals(Collections.singletonList(101), ((StreamsShadow) pool).stopped);
        SEManager.UnLoad(id[0]);

        // LoadAndPlay plays only once its sound is loaded.
        String jump = "/sdcard/se/jump.ogg";
        Thread unity = onUnitysThread(() -> SEManager.LoadAndPlay(jump));
        Host.idleUntil(() -> !unity.isAlive() || unity.getState() == Thread.State.TIMED_WAITING);
        assertFalse(pool.wasPathPlayed(jump));
        finishLoading(pool, jump, unity, true);
        assertTrue(pool.wasPathPlayed(jump));

        // Its load leaves no loaded mark behind: the next Load waits for its own sound.
        Thread next = onUnitysThread(() -> SEManager.Load("/sdcard/se/coin.ogg"));
        next.join(200);
        assertTrue(next.isAlive());
        finishLoading(pool, "/sdcard/se/coin.ogg", next, true);

        // A file that SoundPool can't load ends the wait as well.
        finishLoading(pool, "/sdcard/se/broken.ogg", onUnitysThread(() -> SEManager.Load("/sdcard/se/broken.ogg")), false);
    }

    private static Thread onUnitysThread(Runnable call) {
        Thread unity = new Thread(call);
        unity.start();
        return unity;
    }

    /** SoundPool reports the file loaded, or failed, once the call has asked for it; the call then returns. */
    private static void finishLoading(ShadowSoundPool pool, String path, Thread unity, boolean loaded) throws InterruptedException {
        Host.idleUntil(() -> {
            try {
                pool.notifyPathLoaded(path, loaded);
                return true;
            } catch (IllegalArgumentException notLoadingYet) {
                return false;
            }
        });
        unity.join(5000);
        assertFalse(unity.isAlive());
    }
}
