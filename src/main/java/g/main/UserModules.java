/*
 * Single-value enum that gives the current user; a user ID of 0 means nobody is logged in, so
 * currentUser returns null.
 */
package g.main;

import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;

/**
 * 用户模块
 */
public enum UserModules {
  USER;

  /**
   * 当前登录用户
   *
   * @return 用户，未设置用户ID时返回 null
   */
  public UserInfo currentUser() {
    if (GameSdkConfig.getsUserId() == 0) {
      return null;
    }
    return new UserInfo(GameSdkConfig.getsUserId(), GameSdkConfig.getLoginWay());
  }
}
