/*
 * Sends one statistics call per start request: onStartCommand posts the module extra to
 * "api/statistics" through Api and keeps the subscription in a CompositeDisposable. onDestroy
 * disposes it, which cuts off calls still in flight. Replies are ignored and errors are only
 * logged.
 */
package com.selrario.szyapp.module.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.util.LogUtil;

import java.util.Collections;

import io.reactivex.disposables.CompositeDisposable;

public class StatisticsService extends Service {
  public static final String MODULE = "module";
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String module = intent == null ? null : intent.getStringExtra(MODULE);
    if (module != null) {
      compositeDisposable.add(Api.request(Api.call("api/statistics", Collections.singletonMap(MODULE, module)))
          .subscribe(json -> { }, throwable -> LogUtil.d(throwable.toString())));
    }
    // A killed service is not recreated, so no call is sent again.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    compositeDisposable.dispose();
    super.onDestroy();
  }
}
