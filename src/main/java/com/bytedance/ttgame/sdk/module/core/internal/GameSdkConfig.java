/*
 * Keeps the signed-in user's session state in static fields shared across the process, read and
 * written through static accessors by other SDK code, such as putBaseParams, which copies the
 * unique id and access token into H5 parameters. Two values, the advertising id and the last
 * non-empty unique id, are also written to KeyValueStore under the app context from SdkCoreData,
 * so they can be read back when the in-memory copy is empty. Those calls need SdkCoreData to
 * supply a context. resetUserInfo clears only the login fields and leaves the stored values and
 * the role fields unchanged.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.util.StringUtil;

import g.main.IdentityRefresher;
import g.main.KeyValueStore;

import java.util.UUID;

public class GameSdkConfig {
  public static final int OVERSEA_AID = 1782;
  public static final int DOMESTIC_AID = 1781;
  public static final int DOMESTIC_SDK_APP_ID = 2292;
  public static final int OVERSEA_SDK_APP_ID = 2293;

  /**
   * Both version strings are equal, and putBaseParams picks GLOBAL_SDK_VERSION for the i18n flavor
   * and SDK_VERSION otherwise, so the reported value is the same either way.
   */
  public static final String GLOBAL_SDK_VERSION = "2.8.0-alpha24";
  public static final String SDK_VERSION = "2.8.0-alpha24";

  public static final String LOGOUT_BROADCAST_ACTION = "com.bytedance.ttgame.module.account.LOGOUT";
  public static final String LOGOUT_BROADCAST_DATA_SDKOPENID = "gsdk_sdk_open_id";
  /**
   * Starts as null rather than empty, so the first getsUniqueIdLast call falls through to the
   * persisted value.
   */
  private static String uniqueIdLast = null;
  private static String uniqueId = "";
  private static long userId;
  private static String accessToken = "";
  private static String loginWay;

  //安卓设备上的广告标识符
  private static String adid = "";
  private static String awemeName;

  public static String serverID = "";
  public static String roleId = "";
  public static String roleName = "";

  private static String userCreateTime = "";

  private static boolean isVerify = false;

  private static String gmPatchVersion = "";

  private static String loginId = "";
  private static int uiFlag;

  private static boolean isCreateVisitor = false;

  /**
   * A non-empty id is also persisted as the last id and triggers IdentityRefresher. An empty or
   * null id still overwrites uniqueId but keeps the previous last id, and the false result tells
   * the caller that nothing was saved.
   */
  public static boolean setUniqueId(String uid) {
    if (!TextUtils.isEmpty(uid)) {
      uniqueId = uid;
      saveUniqueIdLast(uniqueId);
      IdentityRefresher.refresh();
      return true;
    } else {
      uniqueId = uid;
      return false;
    }
  }

  public static String getUniqueId() {
    return uniqueId;
  }

  public static String getAccessToken() {
    return accessToken;
  }

  public static void setAccessToken(String token) {
    accessToken = token;
  }

  public static void setAdid(String id) {
    adid = id;
    KeyValueStore.put("adid", id,
        SdkCoreData.getInstance().getAppContext());
  }

  public static String getAdid() {
    if (!StringUtil.isNullOrEmpty(adid)) {
      return adid;
    }
    // The fallback read is not cached back into adid, so each call made while the field is empty
    // reads the store again and returns an empty string if nothing was saved.
    return KeyValueStore
        .get("adid", SdkCoreData
            .getInstance()
            .getAppContext(), "");
  }

  public static String getsUniqueIdLast() {
    if (!StringUtil.isNullOrEmpty(uniqueIdLast)) {
      return uniqueIdLast;
    }

    return KeyValueStore.get("unique_id_last", SdkCoreData.getInstance()
        .getAppContext(), "");
  }

  private static void saveUniqueIdLast(String uidLast) {
    uniqueIdLast = uidLast;
    KeyValueStore
        .put("unique_id_last", uniqueIdLast, SdkCoreData.getInstance()
            .getAppContext());
  }

  public static long getsUserId() {
    return userId;
  }

  public static void setsUserId(long id) {
    userId = id;
  }

  public static String getLoginWay() {
    return loginWay;
  }

  public static void setLoginWay(String loginWay) {
    GameSdkConfig.loginWay = loginWay;
  }

  public static String getAwemeName() {
    return awemeName;
  }

  public static void setAwemeName(String name) {
    awemeName = name;
  }

  public static String getUserCreateTime() {
    return userCreateTime;
  }

  public static void setUserCreateTime(String userCreateTime) {
    GameSdkConfig.userCreateTime = userCreateTime;
  }

  public static boolean getsIsVerify() {
    return isVerify;
  }

  public static void setsIsVerify(boolean verify) {
    isVerify = verify;
  }

  //更新gm版本号
  public static void setGMPatchVersion(String gmPatchVer) {
    gmPatchVersion = gmPatchVer;
  }

  public static String getGMPatchVersion() {
    return gmPatchVersion;
  }

  public static String getLoginId() {
    return loginId;
  }

  public static void setLoginId() {
    // Each call replaces loginId with a new random UUID; before the first call, getLoginId returns
    // an empty string.
    loginId = UUID.randomUUID().toString();
  }

  public static int getUiFlag() {
    return uiFlag;
  }

  public static void setUiFlag(int uiFlag) {
    GameSdkConfig.uiFlag = uiFlag;
  }

  public static boolean isIsCreateVisitor() {
    return isCreateVisitor;
  }

  public static void setIsCreateVisitor(boolean isCreateVisitor) {
    GameSdkConfig.isCreateVisitor = isCreateVisitor;
  }

  /**
   * uniqueIdLast is left intact, so getsUniqueIdLast still returns the previous user's id after a
   * reset.
   */
  public static void resetUserInfo() {
    uniqueId = "";
    userId = 0;
    accessToken = "";
    loginWay = null;
    isVerify = false;
  }
}
