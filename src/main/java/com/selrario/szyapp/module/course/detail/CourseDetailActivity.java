/*
 * Download screen: it registers the activity with Aria, starts downloading the url extra into a
 * DownloadStateView, and its four public methods pass each DownloadTask to the matching method of
 * that view.
 */
package com.selrario.szyapp.module.course.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.selrario.szyapp.widget.DownloadStateView;

public class CourseDetailActivity extends AppCompatActivity {
  private DownloadStateView stateView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    stateView = new DownloadStateView(this);
    setContentView(stateView);
    // Registration happens before the download starts and is undone in onDestroy, matching the
    // activity's lifetime.
    Aria.download(this).register();
    stateView.download(this, getIntent().getStringExtra("url"));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Aria.download(this).unRegister();
  }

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
