/*
 * Reads the stored "onlyPhoneModel" value, which is an empty string when unset.
 */
package com.selrario.szyapp.util;

import com.syxz.commonlib.util.SpUtils;
import com.selrario.szyapp.App;

public class UUIDUtil {
  public static String getOnlyPhoneModel() {
    return SpUtils.getString(App.getInstance(), "onlyPhoneModel");
  }
}
