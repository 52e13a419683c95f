/*
 * Reads a whole asset into memory and decodes it as UTF-8.
 */
package com.gartavo.utils;

import com.gartavo.core.GartaVoApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** 文件工具 */
public class FileUtils {

  /** 读取 assets 下的文件（UTF-8） */
  public static String getFromAssets(String fileName) throws IOException {
    InputStream in = GartaVoApp.getInstance().getAssets().open(fileName);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int len;
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
      // Decoding only after all bytes are collected keeps multi-byte characters intact when they
      // are split across 4096-byte reads.
      return out.toString("UTF-8");
    } finally {
      in.close();
    }
  }
}
