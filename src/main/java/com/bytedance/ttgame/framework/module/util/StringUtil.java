/*
 * Null-safe emptiness check; a string of spaces counts as non-empty.
 */
package com.bytedance.ttgame.framework.module.util;

public class StringUtil {
  public static boolean isNullOrEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
