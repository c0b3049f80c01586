/*
 * Registration state: mobile and the chosen scope code come from the screen, sendMobileCode posts
 * them to the SMS endpoint, and mobileCodeSendResult carries the number once the server accepts
 * it.
 */
package com.selrario.szyapp.module.account.register;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrario.szyapp.App;
import com.selrario.szyapp.api.Api;
import com.selrario.szyapp.base.SyxzBaseVm;
import com.selrario.szyapp.data.MobileScopeCodeModel;

import java.util.HashMap;
import java.util.Map;

public class RegisterVm extends SyxzBaseVm {
  public final ObservableField<String> mobile = new ObservableField<>("");
  public final MutableLiveData<MobileScopeCodeModel> mobileScopeCodeModel = new MutableLiveData<>();
  public final MutableLiveData<String> mobileCodeSendResult = new MutableLiveData<>();
  private final ObservableBoolean isGoLogin = new ObservableBoolean();

  public ObservableBoolean getIsGoLogin() {
    return isGoLogin;
  }

  public String getMobile() {
    return mobile.get();
  }

  public void sendMobileCode() {
    String number = getMobile();
    // An empty or null number stops here with a toast, before loading is touched.
    if (TextUtils.isEmpty(number)) {
      Toast.makeText(App.getInstance(), "请输入手机号", Toast.LENGTH_SHORT).show();
      return;
    }
    Map<String, Object> body = new HashMap<>();
    body.put("mobile", number);
    body.put("mobileScopeCode", mobileScopeCodeModel.getValue().getInternal_code());
    // The spinner shows before subscribing, and doFinally hides it on success, error or disposal
    // alike.
    loading.setValue(true);
    compositeDisposable.add(Api.request(Api.call("api/sms/send", body)).doFinally(() -> loading.setValue(false)).subscribe(json -> {
      // Publishes the number captured before the request, so edits made while it runs do not
      // change the result.
      mobileCodeSendResult.setValue(number);
    }, throwable -> {
      Toast.makeText(App.getInstance(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }));
  }
}
