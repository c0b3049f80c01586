/*
 * Text-only fragment whose label depends on the isShowBack flag given to newInstance.
 */
package com.selrario.szyapp.module.home.xinzhiku.tupu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SyxzTupuFragment extends Fragment {
  /**
   * The flag travels in the arguments Bundle, so it survives the system recreating the fragment;
   * onCreateView reads it back.
   */
  public static SyxzTupuFragment newInstance(boolean isShowBack) {
    SyxzTupuFragment fragment = new SyxzTupuFragment();
    Bundle args = new Bundle();
    args.putBoolean("isShowBack", isShowBack);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TextView textView = new TextView(inflater.getContext());
    // true puts a back marker in front of the label.
    textView.setText(getArguments().getBoolean("isShowBack") ? "< 知识导航" : "知识导航");
    return textView;
  }
}
