/*
 * Answers build questions from string resources, so each answer follows the resource values of the
 * build; getCurrentAppName returns the app_names string as it is.
 */
package com.selrario.szyapp.util;

import android.content.Context;

import com.selrario.szyapp.R;

public class ProjectUtils {
  /** Whether this build is the "laoban" variant of the app (R.string.app_variant). */
  public static boolean isLaoBanApp(Context context) {
    return "laoban".equals(context.getString(R.string.app_variant));
  }

  public static String getCurrentAppName(Context context) {
    return context.getString(R.string.app_names);
  }
}
