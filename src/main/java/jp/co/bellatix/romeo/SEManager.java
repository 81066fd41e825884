package jp.co.bellatix.romeo;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SEManager {
    private static SoundPool soundPool;
    private static volatile boolean isLoaded = false;
    // The stream that each sound last played in, by sound id: Stop takes the sound id that Load returns.
    private static final SparseIntArray streams = new SparseIntArray();
    public static void Init(int maxNum)//初期化
    {
        soundPool = new SoundPool(maxNum, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 is a loaded sound; a failed load ends Load's wait too.
                isLoaded = true;
            }
        });
    }
    public static int Load(String path)//音のロード
    {
        int soundId = soundPool.load(path, 1);
        try {
            // A file that can't be opened gives sound id 0 and no load callback.
            while (soundId != 0 && !isLoaded) Thread.sleep(1);
            isLoaded = false;
        }catch (InterruptedException ex)
        {
            System.out.println(ex.toString());
        }
        return soundId;
    }
    public static void UnLoad(int soundid)//音のアンロード
    {
        soundPool.unload(soundid);
    }
    public static void LoadAndPlay(String path)//ロードと再生の同時実行
    {
        int sound = Load(path);
        soundPool.play(sound, 1.0f, 1.0f, 0, 0,  1.0f);
    }
    public static void Play(int soundid,float volume)//音の再生　Volume付き
    {
        // The volume is for both left and right, from 0.0 to 1.0.
        streams.put(soundid, soundPool.play(soundid, volume, volume, 0, 0,  1.0f));
    }
    public static void Play(int soundid)//音の再生
    {
        streams.put(soundid, soundPool.play(soundid, 1.0f, 1.0f, 0, 0,  1.0f));
    }
    public static void Stop(int soundid)//音の停止
    {
        soundPool.stop(streams.get(soundid));
    }

}
