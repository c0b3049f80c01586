package com.selrario.szyapp.api;

import com.selrario.szyapp.App;
import com.selrario.szyapp.R;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
  public static final OkHttpClient CLIENT = new OkHttpClient();
  private static ApiService service;

  public static synchronized ApiService get() {
    if (service == null) {
      service = new Retrofit.Builder()
          .baseUrl(App.getInstance().getString(R.string.syxz_api_host))
          .client(CLIENT)
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build()
          .create(ApiService.class);
    }
    return service;
  }

  /** A server call whose answer's data arrives on the main thread. */
  public static Observable<JsonObject> request(Observable<JsonObject> call) {
    return call.compose(ApiDataTransformer.create(true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
