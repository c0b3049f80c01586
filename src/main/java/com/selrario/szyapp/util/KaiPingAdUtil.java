/*
 * Reports a splash-ad click to "api/ad/kaiping/click" with the ad id and the isSplash flag, and
 * passes success or the error to the callback.
 */
package com.selrario.szyapp.util;

import android.content.Context;

import com.selrario.szyapp.api.Api;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class KaiPingAdUtil {
  public interface OnClickAdCallback {
    void onAdClickSuccess();

    void onAdClickFailed(Throwable throwable);
  }

  public static Disposable statisticsClickAd(Context context, String adId, OnClickAdCallback callback, boolean isSplash) {
    Map<String, Object> body = new HashMap<>();
    body.put("adId", adId);
    body.put("isSplash", isSplash);
    // Disposing the returned Disposable keeps the callback from running for a request still
    // pending.
    return Api.request(Api.call("api/ad/kaiping/click", body)).subscribe(json -> callback.onAdClickSuccess(), callback::onAdClickFailed);
  }
}
