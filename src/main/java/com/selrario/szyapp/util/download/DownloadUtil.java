/*
 * Downloads a URL on Api.CLIENT into a folder under external storage and names the file after the
 * URL's last path segment. It reports through OnDownloadListener on OkHttp's callback thread.
 * Progress goes out after each buffer when the length is known. Any failure deletes the partial
 * file and ends with onDownloadFailed; otherwise onDownloadSuccess follows once the file is
 * closed.
 */
package com.selrario.szyapp.util.download;

import android.os.Environment;

import com.selrario.szyapp.api.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
  private static final DownloadUtil INSTANCE = new DownloadUtil();

  public interface OnDownloadListener {
    void onDownloadSuccess();

    void onDownloading(int progress);

    void onDownloadFailed();
  }

  public static DownloadUtil get() {
    return INSTANCE;
  }

  public void download(String url, String saveDir, OnDownloadListener listener) {
    Api.CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        listener.onDownloadFailed();
      }

      @Override
      public void onResponse(Call call, Response response) {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        // For ".../files/sample.pdf" the file is "sample.pdf".
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        try (Response r = response; InputStream in = r.body().byteStream()) {
          // A non-2xx status becomes an IOException, so it takes the same failure path.
          if (!r.isSuccessful()) {
            throw new IOException("HTTP " + r.code());
          }
          dir.mkdirs();
          long total = r.body().contentLength();
          try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
              out.write(buffer, 0, n);
              done += n;
              // contentLength is -1 when unknown, so no progress is sent then. With 200 bytes in
              // total, 100 bytes read gives 50.
              if (total > 0) {
                listener.onDownloading((int) (done * 100 / total));
              }
            }
          }
        } catch (IOException e) {
          file.delete();
          listener.onDownloadFailed();
          return;
        }
        listener.onDownloadSuccess();
      }
    });
  }
}
