/*
 * Writes an int or a long under a key to the default shared preferences of the engine's activity,
 * which must already exist; each call opens its own editor and apply()s it.
 */
package com.zqb.jfm.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SharedPreferencesUtils {
	private static SharedPreferences.Editor edit() {
		return PreferenceManager.getDefaultSharedPreferences(Cocos2dxActivity.getContext()).edit();
	}

	public static void setValue(String key, int value) {
		edit().putInt(key, value).apply();
	}

	public static void setValue(String key, long value) {
		edit().putLong(key, value).apply();
	}
}
