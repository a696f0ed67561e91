/*
 * Wraps one screen-bright wake lock, built once in the constructor, that callers acquire and
 * release around the time the screen must stay lit.
 */
package com.fennobex.free.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on between acquire and release.
 */
public class WakeLocker {
	
	private PowerManager.WakeLock mWakeLock;
	
	@SuppressWarnings("deprecation")
	public WakeLocker(Context context, String tag) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
	}
	
	public void acquire() {
		mWakeLock.acquire();
	}
	
	public void release() {
		// The lock is reference counted by default, so the isHeld check only stops a release with
		// no matching acquire from throwing.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}
}
