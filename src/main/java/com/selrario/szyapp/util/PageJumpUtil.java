package com.selrario.szyapp.util;

import android.content.Context;
import android.content.Intent;

import com.selrario.szyapp.module.web.WebActivity;

public class PageJumpUtil {
  /**
   * Opens url in the app's page.
   *
   * @param isShowShare whether the page may be shared; the app's page offers no sharing yet
   */
  public static void linkClickShowShare(Context context, String url, boolean isShowShare) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(WebActivity.URL, url);
    ActivityStartUtil.startAct(context, intent);
  }
}
