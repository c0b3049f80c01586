/*
 * Opens links in WebActivity, passing the URL as its "url" extra.
 */
package com.selrario.szyapp.util;

import android.content.Context;
import android.content.Intent;

import com.selrario.szyapp.module.web.WebActivity;

public class PageJumpUtil {
  /** Opens url in the app's page, which offers no sharing whatever isShowShare asks. */
  public static void linkClickShowShare(Context context, String url, boolean isShowShare) {
    Intent intent = new Intent(context, WebActivity.class);
    intent.putExtra(WebActivity.URL, url);
    // No task flag is added, so the page opens in the caller's task.
    ActivityStartUtil.startAct(context, intent);
  }
}
