package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

/**
 * Stand-in of the Aria download engine (not served with the API that this app uses): the entry
 * that hands out a receiver for an object that downloads.
 */
public class Aria {
  public static DownloadReceiver download(Object obj) {
    return new DownloadReceiver(obj);
  }
}
