/*
 * Keeps boolean flags in a private SharedPreferences file named after the app package, and put and
 * get both use that file.
 */
package com.dalvitor.app.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
	private static String getPacName(Context context) {
		return context.getPackageName();
	}

	public static void put(Context context, String key, boolean value) {
		SharedPreferences.Editor sp = context.getSharedPreferences(getPacName(context), Context.MODE_PRIVATE).edit();
		sp.putBoolean(key, value);
		// commit() writes synchronously, so a get right after put already sees the new value.
		sp.commit();
	}

	public static boolean get(Context context, String key, boolean isdefault) {
		SharedPreferences sp = context.getSharedPreferences(getPacName(context), Context.MODE_PRIVATE);
		return sp.getBoolean(key, isdefault);
	}
}
