/*
 * 替身（stubs/）：事件上报 SDK 的简易替代，不上传任何数据。
 * 事件连同当时的用户ID排入内存队列并写日志；它也代替设备注册，
 * 本进程首次使用时随机生成一个设备ID和一个安装ID。
 */
package com.ss.android.common.lib;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AppLogNewUtils {
  private static final Random RANDOM = new Random();
  private static final String DEVICE_ID = String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
  private static final String INSTALL_ID = String.valueOf(RANDOM.nextLong() & Long.MAX_VALUE);
  private static final List<JSONObject> EVENTS = new CopyOnWriteArrayList<>();
  private static volatile String userUniqueId;

  /** 上报事件（V3）：排入队列并写日志 */
  public static void onEventV3(String name, JSONObject params) throws JSONException {
    JSONObject event = new JSONObject().put("event", name).put("params", params)
        .put("user_unique_id", userUniqueId);
    EVENTS.add(event);
    Timber.tag("applog").d("onEventV3 %s", event);
  }

  /** 设置之后事件携带的用户ID */
  public static void setUserUniqueId(String id) {
    userUniqueId = id;
  }

  /** 已排队的事件 */
  public static List<JSONObject> getEvents() {
    return Collections.unmodifiableList(EVENTS);
  }

  public static String getDeviceId() {
    return DEVICE_ID;
  }

  public static String getInstallId() {
    return INSTALL_ID;
  }
}
