/*
 * Hides the soft keyboard through the focused view's window token; when nothing has focus it does
 * nothing.
 */
package com.syxz.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {
  public static void hide(Activity activity) {
    View view = activity.getCurrentFocus();
    if (view != null) {
      ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
