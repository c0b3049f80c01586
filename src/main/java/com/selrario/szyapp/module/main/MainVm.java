/*
 * Main screen state and its server calls, each kept in compositeDisposable. init signs in with the
 * phone uuid and null channels; after interest setup, initUserWithInterestSetting signs in again
 * with the ids of the selected channels. A successful sign-in saves token and portrait, notifies
 * property 93, then fetches the websocket url and connects. checkVersion stores the update offer
 * and notifies 21, and getInterestSettingData flattens the grouped channel list into allChannels
 * for the adapter.
 */
package com.selrario.szyapp.module.main;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrario.szyapp.App;
import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.base.SyxzBaseVm;
import com.selrario.szyapp.data.entity.AppUpdateModel;
import com.selrario.szyapp.module.channels.ChannelModel;
import com.selrario.szyapp.module.service.WebSocketUtils;
import com.selrario.szyapp.util.JsonUtils;
import com.selrario.szyapp.util.LogUtil;
import com.selrario.szyapp.util.UUIDUtil;
import com.selrario.szyapp.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** The main screen's data; property 93 is the user, 21 the offered update. */
public class MainVm extends SyxzBaseVm {
  public final MutableLiveData<List<ChannelModel>> allChannels = new MutableLiveData<>();
  public final MutableLiveData<Boolean> isSaveChannel = new MutableLiveData<>();
  private AppUpdateModel appUpdateModel;

  public AppUpdateModel getAppUpdateModel() {
    return appUpdateModel;
  }

  public void init() {
    signIn(null);
  }

  public void initUserWithInterestSetting() {
    List<String> channels = new ArrayList<>();
    // Needs allChannels loaded by getInterestSettingData first; header rows carry a null id, so a
    // selected header would add null to the list.
    for (ChannelModel model : allChannels.getValue()) {
      if (model.isSelect()) {
        channels.add(model.getId());
      }
    }
    signIn(channels);
  }

  /** With channels, isSaveChannel tells when the user is set up or has failed to be. */
  private void signIn(List<String> channels) {
    Map<String, Object> body = new HashMap<>();
    body.put("uuid", UUIDUtil.getOnlyPhoneModel());
    body.put("channels", channels);
    compositeDisposable.add(Api.request(Api.call("api/user/init", body)).subscribe(user -> {
      UserUtils.saveUser(JsonUtils.getStringByKey(user, "token"), JsonUtils.getStringByKey(user, "portrait"));
      // Notified only after saveUser, so bound views read the new user.
      notifyPropertyChanged(93);
      if (channels != null) {
        isSaveChannel.setValue(true);
      }
      // Chained here, so the websocket request runs after every successful sign-in and never after
      // a failed one.
      getWebsocketInfo();
    }, throwable -> {
      // A failed sign-in without channels is dropped without any signal.
      if (channels != null) {
        isSaveChannel.setValue(false);
      }
    }));
  }

  public void checkVersion() {
    compositeDisposable.add(Api.request(Api.call("api/app/version", null)).subscribe(json -> {
      appUpdateModel = JsonUtils.json2obj(json, AppUpdateModel.class);
      // Stored before notifying, so getAppUpdateModel already returns the new offer when listeners
      // react.
      notifyPropertyChanged(21);
    }, throwable -> LogUtil.d(throwable.toString())));
  }

  public void getWebsocketInfo() {
    compositeDisposable.add(Api.request(Api.call("api/websocket/info", null))
        .subscribe(json -> WebSocketUtils.connect(JsonUtils.getStringByKey(json, "url")),
            throwable -> LogUtil.d(throwable.toString())));
  }

  public void bindUserWithJPushID() {
    Map<String, Object> body = new HashMap<>();
    body.put("token", UserUtils.getToken());
    // Sends the saved token with the JPush registration id; success and failure are only logged.
    body.put("registrationId", JPushInterface.getRegistrationID(App.getInstance()));
    compositeDisposable.add(Api.request(Api.call("api/jpush/bind", body))
        .subscribe(json -> LogUtil.d("推送绑定成功"), throwable -> LogUtil.d(throwable.toString())));
  }

  public void getInterestSettingData() {
    compositeDisposable.add(Api.request(Api.call("api/channels", null)).subscribe(json -> {
      List<ChannelModel> list = new ArrayList<>();
      for (JsonElement element : json.getAsJsonArray("list")) {
        JsonObject group = element.getAsJsonObject();
        String groupName = JsonUtils.getStringByKey(group, "groupName");
        // Each group becomes a header row, with a null id and its name in both name and groupName,
        // followed by its channels: group G with channels x and y gives [G header, x, y].
        list.add(new ChannelModel(null, groupName, groupName, true));
        for (JsonElement channel : group.getAsJsonArray("channels")) {
          JsonObject item = channel.getAsJsonObject();
          list.add(new ChannelModel(JsonUtils.getStringByKey(item, "id"), JsonUtils.getStringByKey(item, "name"), groupName, false));
        }
      }
      // Replaces the whole list, so no selection carries over from an earlier one.
      allChannels.setValue(list);
    }, throwable -> LogUtil.d(throwable.toString())));
  }
}
