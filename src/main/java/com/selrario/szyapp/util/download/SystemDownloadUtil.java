/*
 * Two broadcast receivers around system downloads. One opens a finished APK download in the
 * package installer. The other clears the APKs from the external "download" folder when this app's
 * package is installed.
 */
package com.selrario.szyapp.util.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class SystemDownloadUtil {
  private static final String APK_TYPE = "application/vnd.android.package-archive";

  public static class DownloadBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
      Uri uri = manager.getUriForDownloadedFile(id);
      try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
        // Only a download whose source URI ends in ".apk", such as ".../files/app.apk", is opened.
        // The uri from DownloadManager is a content Uri, so read permission goes with it.
        if (uri != null && cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith(".apk")) {
          context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_TYPE)
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
      }
    }
  }

  /** Deletes the downloaded APKs once the app is installed anew. */
  public static class InstallPackageBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      Uri data = intent.getData();
      File[] apks = new File(Environment.getExternalStorageDirectory(), "download").listFiles((dir, name) -> name.endsWith(".apk"));
      // For "package:<name>" the scheme-specific part is the package name, so only this app's own
      // install clears the folder. listFiles gives null when the folder does not exist.
      if (data != null && context.getPackageName().equals(data.getSchemeSpecificPart()) && apks != null) {
        for (File apk : apks) {
          apk.delete();
        }
      }
    }
  }
}
