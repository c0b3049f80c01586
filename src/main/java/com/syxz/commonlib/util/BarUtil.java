/*
 * Sets the translucent status bar window flag so that content draws under the bar.
 */
package com.syxz.commonlib.util;

import android.app.Activity;
import android.view.WindowManager;

public class BarUtil {
  public static void translurentStatusBar(Activity activity) {
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  }
}
