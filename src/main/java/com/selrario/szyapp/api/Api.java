package com.selrario.szyapp.api;

import com.selrario.szyapp.App;
import com.selrario.szyapp.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
  public static final OkHttpClient CLIENT = new OkHttpClient();
  private static ApiService service;

  /** The server's calls, at the base address of R.string.syxz_api_host. */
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
}
