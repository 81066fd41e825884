/*
 * Static wrappers that write messages to the Android log at debug or error level under one shared
 * tag.
 */
package com.example.util;

import android.util.Log;

/**
 * デバッグ用スクリプト
 */
public class debug {
	static final String TAG = "[Kenja Java]";
	
	public static void log(String msg){
		Log.d(TAG, msg);
	}
	
	public static void logError(String msg){
		Log.e(TAG, msg);
	}
}
