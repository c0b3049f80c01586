/*
 * Sends an Umeng "index_bottom" event labelled with the tab's lower-cased name.
 */
package com.selrario.szyapp.util.um;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMSDKUtils {
  public static void addEventIndexBottom(Context context, IndexBottomEnum tab) {
    MobclickAgent.onEvent(context, "index_bottom", tab.name().toLowerCase());
  }
}
