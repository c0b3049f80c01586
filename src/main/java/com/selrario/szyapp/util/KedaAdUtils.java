/*
 * Fetches ads by position and reports their monitor URLs. show and click both feed report, which
 * sends a GET on an io thread and reduces the outcome to a boolean; only click passes a callback.
 * open sends the ad's link to the in-app web page.
 */
package com.selrario.szyapp.util;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.data.model.ad.KedaAd;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

public class KedaAdUtils {
  public interface KedaAdCallback {
    void clickOrShowSuccess();

    void clickOrShowFailed();
  }

  public static Observable<JsonObject> getKedaAd(String position) {
    return Api.call("ad/get?position=" + position, null);
  }

  public static void show(KedaAd.Monitor monitor) {
    report(monitor == null ? null : monitor.getShow(), null);
  }

  public static void click(KedaAd.Monitor monitor, KedaAdCallback callback) {
    report(monitor == null ? null : monitor.getClick(), callback);
  }

  public static void open(Activity activity, KedaAd kedaAd) {
    PageJumpUtil.linkClickShowShare(activity, kedaAd.getLink(), false);
  }

  private static void report(String url, KedaAdCallback callback) {
    Observable.fromCallable(() -> {
      // The response is closed once read. Any exception, including a null url from a null monitor,
      // becomes false through onErrorReturnItem.
      try (Response response = Api.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
        return response.isSuccessful();
      }
    }).onErrorReturnItem(false).subscribeOn(Schedulers.io()).subscribe(ok -> {
      if (callback != null && ok) {
        callback.clickOrShowSuccess();
      } else if (callback != null) {
        callback.clickOrShowFailed();
      }
    });
  }
}
