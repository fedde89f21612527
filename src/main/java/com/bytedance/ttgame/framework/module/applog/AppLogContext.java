/*
 * Process-wide singleton that reads the distribution channel from the host app's manifest
 * meta-data.
 */
package com.bytedance.ttgame.framework.module.applog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 日志上报上下文
 */
public class AppLogContext {
  /** 宿主清单中渠道 meta-data 的名称 */
  public static final String PANGOLINK_CHANNEL = "PANGOLINK_CHANNEL";
  private static final AppLogContext INSTANCE = new AppLogContext();

  public static AppLogContext getInstance() {
    return INSTANCE;
  }

  /**
   * 获取宿主清单 meta-data 中的分发渠道
   *
   * @param context 上下文
   * @return 渠道，未配置时返回空字符串
   */
  public String getPangoLinkChannel(Context context) {
    try {
      Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA).metaData;
      // metaData is null when the manifest declares no meta-data at all, so that case and a
      // missing key both give an empty string rather than null.
      return meta == null ? "" : meta.getString(PANGOLINK_CHANNEL, "");
    } catch (PackageManager.NameNotFoundException e) {
      // A failed lookup gives the same empty string, so callers only need to test for emptiness.
      return "";
    }
  }
}
