/*
 * Reads and writes whole files as UTF-8 text. An IOException gives null on read and only a log
 * line on write.
 */
package com.selrario.szyapp.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IoUtil {
  public static String readDataFromFile(File file) {
    try {
      // The trim drops surrounding whitespace, such as a final newline.
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    } catch (IOException e) {
      return null;
    }
  }

  public static void writeData2File(File file, String data) {
    try {
      Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      LogUtil.d("写入失败: " + file);
    }
  }
}
