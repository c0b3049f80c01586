package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/** Stand-in of the Aria download engine: registers proxies and runs HTTP downloads, their events posted to every proxy. */
public class DownloadReceiver {
  private static final Map<Object, AbsSchedulerListener<DownloadTask, ?>> LISTENERS = new ConcurrentHashMap<>();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private final Object obj;
  private String url;

  public DownloadReceiver(Object obj) {
    this.obj = obj;
  }

  @SuppressWarnings("unchecked")
  public void register() {
    try {
      AbsSchedulerListener<DownloadTask, ?> proxy = (AbsSchedulerListener<DownloadTask, ?>)
          Class.forName(obj.getClass().getName() + "$$DownloadListenerProxy").newInstance();
      proxy.setListener(obj);
      LISTENERS.put(obj, proxy);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no download listener proxy for " + obj.getClass().getName(), e);
    }
  }

  public void unRegister() {
    LISTENERS.remove(obj);
  }

  public DownloadReceiver load(String url) {
    this.url = url;
    return this;
  }

  public void start(String filePath) {
    DownloadTask task = new DownloadTask(url, filePath);
    // Each start runs on its own new thread and always reads the body from the first byte, while
    // Aria itself can resume an interrupted download.
    new Thread(() -> run(task)).start();
  }

  private void run(DownloadTask task) {
    dispatch(task, AbsSchedulerListener::onTaskStart);
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(task.getKey()).openConnection();
      long length = connection.getContentLengthLong();
      try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.getFilePath())) {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
          done += n;
          int percent = length > 0 ? (int) (done * 100 / length) : 0;
          if (percent != task.percent) {
            task.percent = percent;
            dispatch(task, AbsSchedulerListener::onTaskRunning);
          }
        }
      }
      task.percent = 100;
      dispatch(task, AbsSchedulerListener::onTaskComplete);
    } catch (Exception e) {
      dispatch(task, AbsSchedulerListener::onTaskFail);
    }
  }

  private static void dispatch(DownloadTask task, BiConsumer<AbsSchedulerListener<DownloadTask, ?>, DownloadTask> event) {
    MAIN.post(() -> {
      for (AbsSchedulerListener<DownloadTask, ?> listener : LISTENERS.values()) {
        event.accept(listener, task);
      }
    });
  }
}
