/*
 * Shows the user portrait: it listens on RxBus for Event objects tagged portrait from onCreate to
 * onDestroy, keeps the latest url, and loads it with Glide whenever both the url and the ImageView
 * exist.
 */
package com.selrario.szyapp.module.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrario.szyapp.bus.Event;
import com.selrario.szyapp.bus.RxBus;
import com.selrario.szyapp.glide.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MyFragment extends Fragment {
  private ImageView ivPortrait;
  private String portrait;
  private Disposable disposable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Subscribed in onCreate rather than with the view, so a portrait posted while the view is
    // gone is kept and shown by the next onCreateView.
    disposable = RxBus.getDefault().toObservable(Event.class)
        .filter(event -> "portrait".equals(event.getTag()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> {
          portrait = (String) event.getData();
          showPortrait();
        });
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ivPortrait = new ImageView(inflater.getContext());
    ivPortrait.setLayoutParams(new ViewGroup.LayoutParams(240, 240));
    showPortrait();
    return ivPortrait;
  }

  private void showPortrait() {
    // Covers both orders: an event arriving before the view exists, or a view created before any
    // event.
    if (ivPortrait != null && !TextUtils.isEmpty(portrait)) {
      GlideApp.with(this).load(portrait).into(ivPortrait);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposable.dispose();
  }
}
