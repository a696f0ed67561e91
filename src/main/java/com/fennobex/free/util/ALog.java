/*
 * Calls Log.d only when BuildConfig.DEBUG is true; otherwise the message is dropped without being
 * formatted or sent.
 */
package com.fennobex.free.util;

import android.util.Log;

import com.fennobex.free.BuildConfig;

/**
 * Debug log that writes only in debug builds.
 */
public class ALog {
	
	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
