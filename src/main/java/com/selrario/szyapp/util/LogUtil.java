/*
 * Writes debug logs under the tag "szyapp"; json logs the text as it is, without formatting.
 */
package com.selrario.szyapp.util;

import android.util.Log;

public class LogUtil {
  private static final String TAG = "szyapp";

  public static void d(String message) {
    Log.d(TAG, message);
  }

  public static void json(String json) {
    Log.d(TAG, json);
  }
}
