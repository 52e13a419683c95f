/*
 * Null-tolerant emptiness checks on strings.
 */
package com.gartavo.utils;

/** 字符串工具 */
public class StringUtils {

  /** null 或长度为 0 */
  public static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  /** null、空串或只含空白字符 */
  public static boolean isBlank(String str) {
    // trim() drops leading and trailing characters up to the space character, so " \t " counts as
    // blank.
    return str == null || str.trim().length() == 0;
  }

  public static boolean isNotBlank(String str) {
    return !isBlank(str);
  }
}
