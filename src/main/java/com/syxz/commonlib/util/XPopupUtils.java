/*
 * Shows the agreement popup through XPopup, passing the app name for its text and the listener for
 * its links and buttons.
 */
package com.syxz.commonlib.util;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.syxz.commonlib.view.UserAgreenmentConfirmPopView;

public class XPopupUtils {
  public static void userAgreenmentDialog(Context context, UserAgreenmentConfirmPopView.OnLinkClickListener listener, String appName) {
    new XPopup.Builder(context).asCustom(new UserAgreenmentConfirmPopView(context, appName, listener)).show();
  }
}
