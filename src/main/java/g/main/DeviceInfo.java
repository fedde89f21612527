/*
 * Pass-through to AppLogNewUtils for the device ID and the install ID.
 */
package g.main;

import com.ss.android.common.lib.AppLogNewUtils;

/**
 * 设备注册得到的设备ID与安装ID
 */
public class DeviceInfo {
  public static String getDeviceId() {
    return AppLogNewUtils.getDeviceId();
  }

  public static String getInstallId() {
    return AppLogNewUtils.getInstallId();
  }
}
