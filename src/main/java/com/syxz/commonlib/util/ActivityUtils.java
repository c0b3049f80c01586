/*
 * Tracks live activities through lifecycle callbacks, so code without an activity reference can
 * finish them. init must run once on the Application before anything is tracked. The list holds
 * activities in creation order, from onActivityCreated until onActivityDestroyed.
 */
package com.syxz.commonlib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
  private static final List<Activity> ACTIVITIES = new ArrayList<>();

  public static void init(Application application) {
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ACTIVITIES.add(activity);
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
        ACTIVITIES.remove(activity);
      }

      @Override
      public void onActivityStarted(Activity activity) {
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      }
    });
  }

  public static void finishActivity() {
    if (!ACTIVITIES.isEmpty()) {
      // Finishes the most recently created activity still tracked; an empty list does nothing.
      ACTIVITIES.get(ACTIVITIES.size() - 1).finish();
    }
  }

  public static void finishAllActivity() {
    // A copy is iterated so that removals by onActivityDestroyed cannot disturb the loop.
    for (Activity activity : new ArrayList<>(ACTIVITIES)) {
      activity.finish();
    }
  }
}
