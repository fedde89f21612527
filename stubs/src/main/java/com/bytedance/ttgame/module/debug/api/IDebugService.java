/*
 * 替身（stubs/）：可选调试模块的接口，实现见 DebugStub。
 */
package com.bytedance.ttgame.module.debug.api;

import android.content.Context;

public interface IDebugService {
  void init(Context context);

  boolean isBoeActive();

  boolean isSandBoxActive();
}
