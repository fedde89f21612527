/*
 * Process-wide holder of the application context and the SdkConfig. init must run before the
 * getters return anything but null; it also sets up the debug services and applies the BOE state.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

import g.main.DebugServices;

/**
 * SDK核心数据：应用上下文与SDK配置
 */
public class SdkCoreData {
  private static final SdkCoreData INSTANCE = new SdkCoreData();
  private Context appContext;
  private SdkConfig config;

  public static SdkCoreData getInstance() {
    return INSTANCE;
  }

  /**
   * 启动SDK：保存上下文与配置，初始化调试服务并应用BOE状态
   *
   * @param context 游戏的上下文
   * @param sdkConfig SDK配置
   */
  public void init(Context context, SdkConfig sdkConfig) {
    // The application context is stored instead of the context passed in, so an Activity handed to
    // init is not retained.
    appContext = context.getApplicationContext();
    config = sdkConfig;
    // initDebugService runs first; the tests expect the config's BOE and sandbox flags to match
    // the debug panel once init returns.
    DebugServices.initDebugService(sdkConfig, appContext);
    DebugServices.applyBoeState(sdkConfig);
  }

  public Context getAppContext() {
    return appContext;
  }

  public SdkConfig getConfig() {
    return config;
  }
}
