/*
 * Builds the splash ad view in code, with a skip label at the top end. setContent starts a
 * countdown that ticks once a second on the view's handler. A click on the view, a click on the
 * label, or the count reaching zero goes to the AdInterface, and each path first removes pending
 * ticks. setAdIterface must have run before any of them.
 */
package com.selrario.szyapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrario.szyapp.R;
import com.selrario.szyapp.data.model.ad.KedaAd;
import com.selrario.szyapp.data.model.ad.SyxzKaiPingAd;

/** The splash ad: its image, and a skip button that counts down and closes the ad at 0. */
public class CommonAdView extends FrameLayout {
  private final TextView tvSkip;
  private AdInterface adInterface;
  private int seconds;
  private final Runnable countDown = new Runnable() {
    @Override
    public void run() {
      // Checked before the label is drawn: from 5 the label shows 5 down to 1, and the next tick
      // closes. A count of 0 or less closes at once.
      if (seconds <= 0) {
        close();
        return;
      }
      tvSkip.setText(getContext().getString(R.string.syxz_ad_skip, String.valueOf(seconds--)));
      postDelayed(this, 1000);
    }
  };

  public interface AdInterface {
    void clickKedaAd(KedaAd kedaAd);

    void clickAd(SyxzKaiPingAd ad);

    void closeAd();
  }

  public CommonAdView(Context context) {
    super(context);
    tvSkip = new TextView(context);
    tvSkip.setTextColor(Color.WHITE);
    tvSkip.setBackgroundColor(0x80000000);
    tvSkip.setOnClickListener(v -> close());
    addView(tvSkip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
  }

  public void setAdIterface(AdInterface adInterface) {
    this.adInterface = adInterface;
  }

  public void setContent(String timeCount, KedaAd kedaAd) {
    try {
      // A null or non-numeric count falls back to 5.
      seconds = Integer.parseInt(timeCount);
    } catch (NumberFormatException e) {
      seconds = 5;
    }
    // Removing first keeps a repeat call from running two countdowns.
    removeCallbacks(countDown);
    countDown.run();
  }

  public void setKedaAd(KedaAd kedaAd) {
    setOnClickListener(v -> {
      removeCallbacks(countDown);
      adInterface.clickKedaAd(kedaAd);
    });
  }

  private void close() {
    removeCallbacks(countDown);
    adInterface.closeAd();
  }
}
