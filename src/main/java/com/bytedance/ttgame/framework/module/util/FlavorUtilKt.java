/*
 * True only when the generated BuildConfig.FLAVOR equals "i18n".
 */
package com.bytedance.ttgame.framework.module.util;

import com.bytedance.ttgame.core.BuildConfig;

public class FlavorUtilKt {
  /** 是否海外版本 */
  public static boolean isI18nFlavor() {
    return "i18n".equals(BuildConfig.FLAVOR);
  }
}
