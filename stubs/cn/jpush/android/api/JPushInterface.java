package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/** Stand-in of the JPush client (not served): registration id and badge number. */
public class JPushInterface {
  /**
   * A random UUID for each run, not an id assigned by the JPush server.
   */
  private static final String REGISTRATION_ID = UUID.randomUUID().toString();
  private static int badgeNumber;

  public static String getRegistrationID(Context context) {
    return REGISTRATION_ID;
  }

  public static void setBadgeNumber(Context context, int number) {
    badgeNumber = number;
  }

  public static int getBadgeNumber() {
    return badgeNumber;
  }
}
