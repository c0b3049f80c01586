/*
 * Wraps the Countly SDK. init starts it with "szyapp" as app key and the host string from
 * resources, monitorClick records "ad_monitor_click" with the code as a segment, and terminateSDK
 * halts it.
 */
package com.selrario.szyapp.util;

import android.app.Application;
import android.text.TextUtils;

import com.selrario.szyapp.R;

import java.util.Collections;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;

public class CountlyUtils {
  public static void init(Application application) {
    Countly.sharedInstance().init(new CountlyConfig(application, "szyapp", application.getString(R.string.syxz_api_host)));
  }

  public static void monitorClick(String code) {
    // Calls with an empty code, or made before init, record nothing.
    if (!TextUtils.isEmpty(code) && Countly.sharedInstance().isInitialized()) {
      Countly.sharedInstance().events().recordEvent("ad_monitor_click", Collections.singletonMap("code", code));
    }
  }

  public static void terminateSDK() {
    Countly.sharedInstance().halt();
  }
}
