/*
 * Typed getters and setters over one private preferences file, "syxz_sp". Missing keys read as 0,
 * 0L, "" or false, so an unset key cannot be told apart from a stored default. Writes use apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package com.syxz.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
  private static SharedPreferences sp(Context context) {
    return context.getSharedPreferences("syxz_sp", Context.MODE_PRIVATE);
  }

  public static int getInt(Context context, String key) {
    return sp(context).getInt(key, 0);
  }

  public static void putInt(Context context, String key, int value) {
    sp(context).edit().putInt(key, value).apply();
  }

  public static long getLong(Context context, String key) {
    return sp(context).getLong(key, 0L);
  }

  public static void putLong(Context context, String key, long value) {
    sp(context).edit().putLong(key, value).apply();
  }

  public static String getString(Context context, String key) {
    return sp(context).getString(key, "");
  }

  public static void putString(Context context, String key, String value) {
    sp(context).edit().putString(key, value).apply();
  }

  public static boolean getBoolean(Context context, String key) {
    return sp(context).getBoolean(key, false);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    sp(context).edit().putBoolean(key, value).apply();
  }
}
