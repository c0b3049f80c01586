package com.arialyy.aria.core.download;

/** Stand-in of the Aria download engine: one download, keyed by its address. */
public class DownloadTask {
  private final String key;
  private final String filePath;
  int percent;

  DownloadTask(String key, String filePath) {
    this.key = key;
    this.filePath = filePath;
  }

  public String getKey() {
    return key;
  }

  public String getFilePath() {
    return filePath;
  }

  public int getPercent() {
    return percent;
  }
}
