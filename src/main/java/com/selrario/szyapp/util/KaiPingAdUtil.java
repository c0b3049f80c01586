package com.selrario.szyapp.util;

import android.content.Context;

import com.selrario.szyapp.api.Api;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Reports a click on one of the app server's own ads.
 */
public class KaiPingAdUtil {
  public interface OnClickAdCallback {
    void onAdClickSuccess();

    void onAdClickFailed(Throwable throwable);
  }

  /**
   * @param isSplash whether the ad was the splash ad
   */
  public static Disposable statisticsClickAd(Context context, String adId, OnClickAdCallback callback, boolean isSplash) {
    Map<String, Object> body = new HashMap<>();
    body.put("adId", adId);
    body.put("isSplash", isSplash);
    return Api.request(Api.get().post("api/ad/kaiping/click", body)).subscribe(json -> callback.onAdClickSuccess(), callback::onAdClickFailed);
  }
}
