/*
 * Loads MobileScopeCodeModel entries from the asset "mobile_scope_code.json", looks one up by
 * internal code, and offers a single-choice dialog over them. showSelectDown parses the asset
 * again on each call and lists each model by its toString. It dismisses the dialog, then hands the
 * picked model to the listener.
 */
package com.selrario.szyapp.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selrario.szyapp.data.MobileScopeCodeModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Utils {
  public interface OnSelectListener {
    void onSelect(MobileScopeCodeModel model);
  }

  public static List<MobileScopeCodeModel> parseMobileScopeCodeJsonData(Context context) {
    try (Reader reader = new InputStreamReader(context.getAssets().open("mobile_scope_code.json"), StandardCharsets.UTF_8)) {
      return new Gson().fromJson(reader, new TypeToken<List<MobileScopeCodeModel>>() {
      }.getType());
    } catch (IOException e) {
      // A missing or unreadable asset gives an empty list, so the dialog then has no items.
      return new ArrayList<>();
    }
  }

  public static MobileScopeCodeModel getMobileScopeModel(List<MobileScopeCodeModel> list, String code) {
    for (MobileScopeCodeModel model : list) {
      // TextUtils.equals counts two nulls as equal, so a null code matches the first model that
      // has no internal code.
      if (TextUtils.equals(model.getInternal_code(), code)) {
        return model;
      }
    }
    return null;
  }

  public static void showSelectDown(Context context, int position, OnSelectListener listener) {
    List<MobileScopeCodeModel> list = parseMobileScopeCodeJsonData(context);
    String[] items = new String[list.size()];
    for (int i = 0; i < items.length; i++) {
      items[i] = list.get(i).toString();
    }
    // position is the preselected row; -1 preselects none.
    new AlertDialog.Builder(context).setSingleChoiceItems(items, position, (dialog, which) -> {
      dialog.dismiss();
      listener.onSelect(list.get(which));
    }).show();
  }
}
