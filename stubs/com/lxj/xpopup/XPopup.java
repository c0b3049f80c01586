package com.lxj.xpopup;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in of the XPopup library (not served): a builder of the popups that this app shows.
 */
public class XPopup {
  public static class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public BasePopupView asLoading() {
      BasePopupView popupView = new BasePopupView(context);
      popupView.addView(new ProgressBar(context));
      return popupView;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
      return popupView;
    }
  }
}
