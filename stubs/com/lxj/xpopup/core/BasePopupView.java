package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in of XPopup: a popup's view, shown in a dialog. */
public class BasePopupView extends FrameLayout {
  private Dialog dialog;

  public BasePopupView(Context context) {
    super(context);
  }

  public BasePopupView show() {
    dialog = new Dialog(getContext());
    // The back key never closes it here, whereas XPopup dismisses a popup on back by default.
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
