package com.example.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * 音声なしの動画ビュー
 * A VideoView that plays its clip without sound: the player is muted once it is prepared, before
 * the caller's own listener runs.
 */
public class MutedVideoView extends VideoView {
	public MutedVideoView(Context context) {
		super(context);
		setOnPreparedListener(null);
	}

	@Override
	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setVolume(0f, 0f);
				if (listener != null) {
					listener.onPrepared(mp);
				}
			}
		});
	}
}
