/*
 * Fragment form of the download screen: onCreateView builds a DownloadStateView, registers this
 * fragment with Aria and downloads the url argument, while onDestroyView undoes the registration,
 * so it follows the view's life rather than the fragment's.
 */
package com.selrario.szyapp.module.detail.document;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.selrario.szyapp.widget.DownloadStateView;

public class DocumentDetailFragment extends Fragment {
  private DownloadStateView stateView;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    stateView = new DownloadStateView(inflater.getContext());
    Aria.download(this).register();
    // Needs arguments holding a url, set with setArguments before the view is created.
    stateView.download(this, getArguments().getString("url"));
    return stateView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Aria.download(this).unRegister();
  }

  /**
   * The four state methods act on stateView from the latest onCreateView.
   */
  public void start(DownloadTask task) {
    stateView.start(task);
  }

  public void running(DownloadTask task) {
    stateView.running(task);
  }

  public void complete(DownloadTask task) {
    stateView.complete(task);
  }

  public void fail(DownloadTask task) {
    stateView.fail(task);
  }
}
