/*
 * Builds server calls as cold Observables: call() prepares an OkHttp request against the host
 * string resource, and request() adds the envelope check from ApiDataTransformer plus the thread
 * switch.
 */
package com.selrario.szyapp.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrario.szyapp.App;
import com.selrario.szyapp.R;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The server's calls, by their path below R.string.syxz_api_host. */
public class Api {
  public static final OkHttpClient CLIENT = new OkHttpClient();

  /** GETs path, or POSTs body as JSON when there is one. */
  public static Observable<JsonObject> call(String path, Map<String, Object> body) {
    Request.Builder request = new Request.Builder().url(App.getInstance().getString(R.string.syxz_api_host) + path);
    if (body != null) {
      request.post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)));
    }
    // fromCallable defers the blocking execute until subscription and repeats it for every
    // subscriber; try-with-resources closes the response after its body is parsed as a JSON
    // object.
    return Observable.fromCallable(() -> {
      try (Response response = CLIENT.newCall(request.build()).execute()) {
        return new JsonParser().parse(response.body().string()).getAsJsonObject();
      }
    });
  }

  public static Observable<JsonObject> request(Observable<JsonObject> call) {
    // subscribeOn moves the blocking call onto the io scheduler, and observeOn delivers results
    // and errors on the main thread, so callers may use LiveData setValue and touch views.
    return call.compose(ApiDataTransformer.create(true)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
