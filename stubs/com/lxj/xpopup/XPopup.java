package com.lxj.xpopup;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

/** Stand-in of XPopup (not served): builds the app's popups. */
public class XPopup {
  public static class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * A bare view holding a ProgressBar, not XPopup's LoadingPopupView.
     */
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
