/*
 * Copies the unique ID held by GameSdkConfig into AppLogNewUtils, so events reported afterwards
 * carry it.
 */
package g.main;

import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.ss.android.common.lib.AppLogNewUtils;

/**
 * 用户身份刷新：把当前用户ID交给事件上报
 */
public class IdentityRefresher {
  public static void refresh() {
    AppLogNewUtils.setUserUniqueId(GameSdkConfig.getUniqueId());
  }
}
