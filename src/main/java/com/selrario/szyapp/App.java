/*
 * Holds the running Application in a static field for callers without a Context, and initialises
 * two helpers at start.
 */
package com.selrario.szyapp;

import android.app.Application;

import com.syxz.commonlib.util.ActivityUtils;
import com.selrario.szyapp.util.CountlyUtils;

public class App extends Application {
  private static App instance;

  public static String imei;

  public static App getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before the helpers run, so getInstance() already returns this inside their init.
    instance = this;
    ActivityUtils.init(this);
    CountlyUtils.init(this);
  }
}
