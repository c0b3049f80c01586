/*
 * Starts an activity from any context by handing the intent as it is to startActivity.
 */
package com.selrario.szyapp.util;

import android.content.Context;
import android.content.Intent;

public class ActivityStartUtil {
  public static void startAct(Context context, Intent intent) {
    context.startActivity(intent);
  }
}
