package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

/** Stand-in of the Aria download engine (not served with this API). */
public class Aria {
  public static DownloadReceiver download(Object obj) {
    return new DownloadReceiver(obj);
  }
}
