package com.selrario.szyapp.api;

import com.google.gson.JsonObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
  @POST("api/user/init")
  Observable<JsonObject> initUser(@Body Map<String, Object> body);

  @GET("api/nav/tabs")
  Observable<JsonObject> getNavTabs();

  @GET("api/channels")
  Observable<JsonObject> getChannels();

  @GET("api/app/version")
  Observable<JsonObject> getAppVersion();

  @GET("api/websocket/info")
  Observable<JsonObject> getWebsocketInfo();

  @POST("api/jpush/bind")
  Observable<JsonObject> bindJPush(@Body Map<String, Object> body);

  @POST("api/statistics")
  Observable<JsonObject> addStatistics(@Body Map<String, Object> body);

  @POST("api/sms/send")
  Observable<JsonObject> sendSmsCode(@Body Map<String, Object> body);

  @POST("api/ad/kaiping/click")
  Observable<JsonObject> clickKaiPingAd(@Body Map<String, Object> body);

  @GET("ad/get")
  Observable<JsonObject> getKedaAd(@Query("position") String position);
}
