/*
 * Tests downloads at two levels. The screen test opens CourseDetailActivity on a URL; its first
 * content child is a label showing the download state. It serves the file by hand through a raw
 * ServerSocket, so each stage can be held until the label shows it. The second test downloads from
 * StubServer through DownloadUtil and checks the last progress and the file size.
 */
package com.selrario.szyapp;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrario.szyapp.module.course.detail.CourseDetailActivity;
import com.selrario.szyapp.util.download.DownloadUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class DownloadTest extends AppTest {
  private TextView open(String url) {
    Intent intent = new Intent(app, CourseDetailActivity.class).putExtra("url", url);
    ViewGroup content = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get().findViewById(android.R.id.content);
    return (TextView) content.getChildAt(0);
  }

  @Test
  public void screenShowsStartProgressCompletionAndFailure() throws Exception {
    try (ServerSocket fileServer = new ServerSocket(0)) {
      TextView state = open("http://127.0.0.1:" + fileServer.getLocalPort() + "/course.pdf");
      // accept waits for the screen's request, so the reply is written only after the download has
      // started.
      try (Socket socket = fileServer.accept()) {
        waitFor(0, () -> state.getText().toString().equals("开始下载"));
        // The header promises 200 bytes but only 100 follow, so the label stays at 50% until the
        // rest is written.
        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 200\r\n\r\n".getBytes());
        socket.getOutputStream().write(new byte[100]);
        waitFor(0, () -> state.getText().toString().equals("下载中 50%"));
        socket.getOutputStream().write(new byte[100]);
      }
      waitFor(0, () -> state.getText().toString().startsWith("下载完成 "));
      // substring(5) drops the five characters of "下载完成 " and leaves the file path.
      assertEquals(200, new File(state.getText().toString().substring(5)).length());
    }
    // A second URL on StubServer must end in "下载失败".
    TextView missing = open(StubServer.HOST + "files/missing.pdf");
    waitFor(0, () -> missing.getText().toString().equals("下载失败"));
  }

  @Test
  public void downloadUtilReportsProgressAndSuccess() throws Exception {
    LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
    DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
      public void onDownloadSuccess() {
        events.add("success");
      }

      public void onDownloading(int progress) {
        events.add(progress + "%");
      }

      public void onDownloadFailed() {
        events.add("failed");
      }
    };
    DownloadUtil.get().download(StubServer.HOST + "files/sample.pdf", "download", listener);
    String last = null;
    // Keeps the event seen just before "success". poll gives null after 10 s without an event, and
    // the null fails the test on equals.
    for (String event = ""; !event.equals("success"); event = events.poll(10, TimeUnit.SECONDS)) {
      last = event;
    }
    // The last progress before success must be 100%.
    assertEquals("100%", last);
    // 256 KB must be written to external "download/sample.pdf", named from the URL.
    assertEquals(256 * 1024, new File(Environment.getExternalStorageDirectory(), "download/sample.pdf").length());
  }
}
