package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in of the JPush client (a push service that can't be had here): this device's registration id,
 * made once and kept, and the launcher badge number.
 */
public class JPushInterface {
  private static int badgeNumber;

  public static String getRegistrationID(Context context) {
    SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    String id = sp.getString("registrationId", null);
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "");
      sp.edit().putString("registrationId", id).apply();
    }
    return id;
  }

  public static void setBadgeNumber(Context context, int number) {
    badgeNumber = number;
  }

  public static int getBadgeNumber() {
    return badgeNumber;
  }
}
