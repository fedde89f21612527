/*
 * 替身（stubs/）：可选调试模块与调试开关模块的简易替代，两个接口共用同一份状态。
 * BOE 与沙箱开关保存在调试面板使用的 SharedPreferences 中，init 时读取，startBOE/stopBOE 改写 BOE。
 */
package com.bytedance.ttgame.module.stub;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.module.debug.api.IDebugService;
import com.bytedance.ttgame.module.debug_switch.api.IDebugSwitchService;

public class DebugStub implements IDebugService, IDebugSwitchService {
  /** 调试面板保存开关的文件与键 */
  public static final String PREFS = "debug_panel";
  public static final String KEY_BOE = "boe";
  public static final String KEY_SANDBOX = "sandbox";
  private static SharedPreferences prefs;
  private static boolean boe;
  private static boolean sandBox;

  @Override
  public void init(Context context) {
    prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    boe = prefs.getBoolean(KEY_BOE, false);
    sandBox = prefs.getBoolean(KEY_SANDBOX, false);
  }

  @Override
  public boolean isBoeActive() {
    return boe;
  }

  @Override
  public boolean isSandBoxActive() {
    return sandBox;
  }

  @Override
  public void startBOE() {
    setBoe(true);
  }

  @Override
  public void stopBOE() {
    setBoe(false);
  }

  private static void setBoe(boolean on) {
    boe = on;
    if (prefs != null) {
      prefs.edit().putBoolean(KEY_BOE, on).apply();
    }
  }
}
