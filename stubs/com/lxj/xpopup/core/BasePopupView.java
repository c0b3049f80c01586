package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in of XPopup's popup view (not served): its content shown in a dialog that the user can't cancel.
 */
public class BasePopupView extends FrameLayout {
  private Dialog dialog;

  public BasePopupView(Context context) {
    super(context);
  }

  public BasePopupView show() {
    dialog = new Dialog(getContext());
    dialog.setCancelable(false);
    dialog.setContentView(this);
    dialog.show();
    return this;
  }

  public boolean isShow() {
    return dialog != null && dialog.isShowing();
  }

  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
