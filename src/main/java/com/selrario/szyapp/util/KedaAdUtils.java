package com.selrario.szyapp.util;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.data.model.ad.KedaAd;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ads of the ad server, and the report of their shows and clicks to the monitor addresses that
 * each ad carries.
 */
public class KedaAdUtils {
  public interface KedaAdCallback {
    void clickOrShowSuccess();

    void clickOrShowFailed();
  }

  public static Observable<JsonObject> getKedaAd(String position) {
    return Api.get().getKedaAd(position);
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

  private static void report(List<String> urls, KedaAdCallback callback) {
    if (urls == null || urls.isEmpty()) {
      if (callback != null) {
        callback.clickOrShowFailed();
      }
      return;
    }
    Observable.fromIterable(urls)
        .map(url -> {
          try (Response response = Api.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful();
          }
        })
        .all(ok -> ok)
        .subscribeOn(Schedulers.io())
        .subscribe(ok -> {
          if (callback != null) {
            if (ok) {
              callback.clickOrShowSuccess();
            } else {
              callback.clickOrShowFailed();
            }
          }
        }, throwable -> {
          if (callback != null) {
            callback.clickOrShowFailed();
          }
        });
  }
}
