/*
 * Keeps at most one MediaPlayer alive, and every load releases the one before it. Before any load,
 * play does nothing and isPlaying reports false.
 */
package com.fennobex.free.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time through MediaPlayer. load swaps the sound in, play starts it from
 * the beginning, release frees it.
 */
public class SoundPlayer {
	
	private Context mContext;
	private MediaPlayer mPlayer;
	
	public SoundPlayer(Context context) {
		mContext = context;
	}
	
	public void load(int rawResId) {
		release();
		// MediaPlayer.create returns null when it cannot prepare the resource, which play and
		// isPlaying then treat as no sound loaded.
		mPlayer = MediaPlayer.create(mContext, rawResId);
	}
	
	public void play() {
		if (mPlayer != null) {
			mPlayer.seekTo(0);
			mPlayer.start();
		}
	}
	
	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}
	
	public void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
}
