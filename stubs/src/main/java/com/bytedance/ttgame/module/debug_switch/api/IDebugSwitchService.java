/*
 * 替身（stubs/）：可选调试开关模块的接口，实现见 DebugStub。
 */
package com.bytedance.ttgame.module.debug_switch.api;

public interface IDebugSwitchService {
  boolean isBoeActive();

  boolean isSandBoxActive();

  void startBOE();

  void stopBOE();
}
