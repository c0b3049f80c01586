/*
 * Turns the server envelope into either its data object or the whole answer, and raises an error
 * for failed calls.
 */
package com.selrario.szyapp.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.ObservableTransformer;

/** Reads the server's answer {"code", "msg", "data"}: a code other than 0 is an error. */
public class ApiDataTransformer {

  public static ObservableTransformer<JsonObject, JsonObject> create(boolean dataOnly) {
    return upstream -> upstream.map(answer -> {
      JsonElement code = answer.get("code");
      // A missing code counts as failure just like a non-zero one.
      if (code == null || code.getAsInt() != 0) {
        // The message becomes the server's msg, or a fixed fallback text when there is none, and
        // reaches the subscriber's error handler; RegisterVm toasts it.
        throw new IllegalStateException(answer.has("msg") ? answer.get("msg").getAsString() : "请求失败");
      }
      JsonElement data = answer.get("data");
      // With dataOnly, missing or non-object data becomes an empty JsonObject, so callers never
      // get null; data given as an array yields {}.
      return dataOnly ? (data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject()) : answer;
    });
  }
}
