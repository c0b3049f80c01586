package com.selrario.szyapp.api;

import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The calls of the app's server and of the ad server, by their path below the base address.
 */
public interface ApiService {
  @GET
  Observable<JsonObject> get(@Url String path);

  @POST
  Observable<JsonObject> post(@Url String path, @Body Map<String, Object> body);
}
