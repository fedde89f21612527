/*
 * Immutable pair of a numeric user ID and a user type, built by UserModules from GameSdkConfig's
 * login state.
 */
package g.main;

/**
 * 已登录用户
 */
public class UserInfo {
  private final long userId;
  private final String userType;

  public UserInfo(long userId, String userType) {
    this.userId = userId;
    this.userType = userType;
  }

  public long getUserId() {
    return userId;
  }

  public String getUserType() {
    return userType;
  }
}
