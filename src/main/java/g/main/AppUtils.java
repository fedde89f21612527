/*
 * Reads the host app's versionName from the package manager, returning an empty string instead of
 * null when it is unset or the lookup fails.
 */
package g.main;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtils {
  /**
   * 获取宿主应用的版本名
   *
   * @param context 上下文
   * @return 版本名，没有时返回空字符串
   */
  public static String getVersionName(Context context) {
    try {
      String name = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
      return name == null ? "" : name;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}
