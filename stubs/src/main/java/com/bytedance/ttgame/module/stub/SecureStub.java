/*
 * 替身（stubs/）：安全 SDK 的简易替代，不做任何签名。
 * 返回它会加到请求上的头部的 JSON 文本：本次安装的ID与当前时间。
 */
package com.bytedance.ttgame.module.stub;

import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureStub implements ISecureService {
  @Override
  public String getSecureHeaders() {
    try {
      return new JSONObject().put("x-device-id", AppLogNewUtils.getDeviceId())
          .put("x-install-id", AppLogNewUtils.getInstallId())
          .put("x-timestamp", System.currentTimeMillis()).toString();
    } catch (JSONException e) {
      return "{}";
    }
  }
}
