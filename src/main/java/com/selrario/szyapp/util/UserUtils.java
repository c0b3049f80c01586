/*
 * Keeps the login token and portrait in shared preferences. saveUser writes both, and each getter
 * returns an empty string until it has run.
 */
package com.selrario.szyapp.util;

import com.syxz.commonlib.util.SpUtils;
import com.selrario.szyapp.App;

public class UserUtils {
  public static void saveUser(String token, String portrait) {
    SpUtils.putString(App.getInstance(), "token", token);
    SpUtils.putString(App.getInstance(), "portrait", portrait);
  }

  public static String getToken() {
    return SpUtils.getString(App.getInstance(), "token");
  }

  public static String getPortrait() {
    return SpUtils.getString(App.getInstance(), "portrait");
  }
}
