/*
 * Gson helpers that return null rather than throw when the input is null, the key is absent or the
 * value is of the wrong kind.
 */
package com.selrario.szyapp.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonUtils {
  private static final Gson GSON = new Gson();

  public static <T> T json2obj(JsonElement json, Class<T> type) {
    return json == null ? null : GSON.fromJson(json, type);
  }

  public static JsonObject getJsonObjByKey(JsonObject json, String key) {
    return json != null && json.has(key) && json.get(key).isJsonObject() ? json.getAsJsonObject(key) : null;
  }

  public static String getStringByKey(JsonObject json, String key) {
    // Numbers count as primitives, so {"a":1} gives "1"; a JSON null gives null.
    return json != null && json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : null;
  }
}
