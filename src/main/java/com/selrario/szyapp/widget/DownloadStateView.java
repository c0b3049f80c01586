/*
 * A label that starts an Aria download into the app's external Downloads folder, named after the
 * URL's last path segment, and shows the task's state. start, running, complete and fail take Aria
 * tasks. They change the text only when the task key equals the URL this view started, so other
 * downloads leave it unchanged.
 */
package com.selrario.szyapp.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;

import java.io.File;

public class DownloadStateView extends TextView {
  private String url;

  public DownloadStateView(Context context) {
    super(context);
    setPadding(32, 32, 32, 32);
  }

  public void download(Object screen, String url) {
    this.url = url;
    File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    Aria.download(screen).load(url).start(new File(dir, Uri.parse(url).getLastPathSegment()).getPath());
  }

  public void start(DownloadTask task) {
    show(task, "开始下载");
  }

  public void running(DownloadTask task) {
    show(task, "下载中 " + task.getPercent() + "%");
  }

  public void complete(DownloadTask task) {
    show(task, "下载完成 " + task.getFilePath());
  }

  public void fail(DownloadTask task) {
    show(task, "下载失败");
  }

  private void show(DownloadTask task, String state) {
    if (task.getKey().equals(url)) {
      setText(state);
    }
  }
}
