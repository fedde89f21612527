/*
 * Runs as a Robolectric test but checks nothing. It seeds the shadow package info and a
 * debug-panel switch before init, sets login state on GameSdkConfig, and then shows how that state
 * comes back through the bridge responses. A second host shows the privilege refusal, and the
 * events queued by AppLogNewUtils are printed at the end.
 */
package g.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.module.stub.DebugStub;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

/**
 * 示例：代宿主游戏启动 SDK、登录用户，再以 H5 页面身份调用桥接方法，打印每个结果（不是测试）。
 * 运行：mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    // Sends Robolectric's log output to stdout, so the lines from the planted Timber DebugTree are
    // visible.
    ShadowLog.stream = System.out;
    Timber.plant(new Timber.DebugTree());
    try {
      // 宿主应用：版本名与清单中的分发渠道
      Application app = RuntimeEnvironment.getApplication();
      // getInternalMutablePackageInfo edits what the shadow PackageManager returns, so
      // AppUtils.getVersionName and AppLogContext.getPangoLinkChannel read these values.
      PackageInfo info = shadowOf(app.getPackageManager())
          .getInternalMutablePackageInfo(app.getPackageName());
      info.versionName = "1.4.2";
      info.applicationInfo.metaData = new Bundle();
      // The tests show that a manifest channel takes precedence over channel and channel_data in
      // getAppInfo's channel field.
      info.applicationInfo.metaData.putString(AppLogContext.PANGOLINK_CHANNEL, "pangolink_cn");
      // 调试面板打开了 BOE
      app.getSharedPreferences(DebugStub.PREFS, 0).edit().putBoolean(DebugStub.KEY_BOE, true)
          .commit();
      // 启动 SDK
      SdkConfig config = new SdkConfig();
      config.channel = "google";
      config.appId = GameSdkConfig.DOMESTIC_AID;
      config.setChannelOp("op_gp");
      // The tests show init takes the flags from the debug-panel preferences written above, so
      // this run prints BOE true and sandbox false.
      SdkCoreData.getInstance().init(app, config);
      System.out.println("BOE: " + config.mIsBoe + ", sandbox: " + config.mIsSandBox);
      // 账号模块登录用户
      GameSdkConfig.setUniqueId("player-1001");
      GameSdkConfig.setAccessToken("token-abc");
      // A non-zero user ID is what makes UserModules report a logged-in user.
      GameSdkConfig.setsUserId(1001);
      GameSdkConfig.setLoginWay("guest");

      AppInfoBridgeModule bridge = new AppInfoBridgeModule();
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      // The tests treat this page's host as privileged, so private methods such as getAppInfo and
      // trackHeader are allowed.
      BridgeCall page = new BridgeCall(activity, "https://sdk.example/h5/event.html");
      print(bridge, "getAppInfo", new JSONObject(), page);
      // params is JSON text, not an object; the tests show the queued event holds it as a parsed
      // object.
      print(bridge, "sendLogV3", new JSONObject().put("event", "page_open")
          .put("params", "{\"page\":\"event\"}"), page);
      print(bridge, "sendLogV3", new JSONObject().put("event", "button_click")
          .put("params", "{\"button\":\"join\",\"times\":2}"), page);
      print(bridge, "registerExperiments", new JSONObject().put("key", "banner_color")
          .put("owner", "ops").put("desc", "活动横幅颜色").put("defaultValue", "blue"), page);
      // The default value is a number here, and the tests show it reads back as an empty string,
      // unlike the string default above.
      print(bridge, "registerExperiments", new JSONObject().put("key", "reward_count")
          .put("owner", "ops").put("desc", "奖励数量").put("defaultValue", 3), page);
      print(bridge, "getExperimentValue", new JSONObject().put("key", "banner_color"), page);
      print(bridge, "getExperimentValue", new JSONObject().put("key", "reward_count"), page);
      print(bridge, "trackHeader", new JSONObject(), page);
      // A page on another host: the tests expect getAppInfo and trackHeader to answer code 0 with
      // noPrivilege.
      BridgeCall other = new BridgeCall(activity, "https://other.example/h5/event.html");
      print(bridge, "getAppInfo", new JSONObject(), other);
      print(bridge, "trackHeader", new JSONObject(), other);
      // Lists every event queued so far in this process, including the sendLogV3 calls above.
      System.out.println("queued events: " + AppLogNewUtils.getEvents());
    } finally {
      // Removes the planted tree, so it does not keep logging for later tests in the same JVM.
      Timber.uprootAll();
    }
  }

  private static void print(AppInfoBridgeModule bridge, String method, JSONObject params,
      BridgeCall page) {
    // The response part is BridgeResponse.toString, which is the JSON text with code, msg and
    // data.
    System.out.println(method + " from " + page.getUrl() + ": "
        + bridge.call(method, params, page));
  }
}
