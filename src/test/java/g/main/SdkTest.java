/*
 * Robolectric tests that drive the SDK as a host game and its H5 pages do. Each test begins from
 * setUp's cleared user info and a freshly started SdkConfig, then checks one area: debug switches,
 * identity persistence, getAppInfo fields, channel precedence, privilege refusal, dispatch errors,
 * event logging, A/B experiments or secure headers. Static state such as the AppLogNewUtils queue
 * lasts between tests, so assertions use the last event or compare counts taken before the call.
 */
package g.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.module.debug.api.IDebugService;
import com.bytedance.ttgame.module.debug_switch.api.IDebugSwitchService;
import com.bytedance.ttgame.module.stub.DebugStub;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.lib.AppLogNewUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SDK 各项功能：经 SdkCoreData 启动，桥接方法按名称分发调用
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
  /**
   * The tests treat this page's host as privileged; pagesOnOtherHostsHaveNoPrivilege swaps in a
   * page on another host.
   */
  private static final String PAGE = "https://sdk.example/h5/index.html";
  private final AppInfoBridgeModule bridge = new AppInfoBridgeModule();
  private Application app;
  private BridgeCall call;
  private SdkConfig config;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // A started Activity is needed because sendLogV3 reports nothing when the call has no
    // Activity.
    call = new BridgeCall(Robolectric.buildActivity(Activity.class).setup().get(), PAGE);
    // GameSdkConfig is static, so login state left by an earlier test is cleared before starting.
    GameSdkConfig.resetUserInfo();
    // Each start runs SdkCoreData.init again with a new config, replacing the one the singleton
    // stored.
    config = start();
  }

  /**
   * Builds the baseline config (channel google, appId 1781, channel op op_1) that the getAppInfo
   * assertions expect, then runs init, which fills in the debug flags.
   */
  private SdkConfig start() {
    SdkConfig sdkConfig = new SdkConfig();
    sdkConfig.channel = "google";
    sdkConfig.appId = 1781;
    sdkConfig.setChannelOp("op_1");
    SdkCoreData.getInstance().init(app, sdkConfig);
    return sdkConfig;
  }

  private void debugPanel(String key, boolean on) {
    // Writes a switch the same way the debug panel does; commit is synchronous, so the next start
    // sees the value.
    app.getSharedPreferences(DebugStub.PREFS, 0).edit().putBoolean(key, on).commit();
  }

  private BridgeResponse call(String method, JSONObject params) {
    return bridge.call(method, params, call);
  }

  private JSONObject appInfo() {
    return call("getAppInfo", new JSONObject()).data;
  }

  /**
   * Newest queued event; events from other tests are queued before it.
   */
  private static JSONObject lastEvent() {
    List<JSONObject> events = AppLogNewUtils.getEvents();
    return events.get(events.size() - 1);
  }

  @Test
  public void startKeepsContextAndConfigAndReadsDebugSwitches() {
    debugPanel(DebugStub.KEY_SANDBOX, true);
    // start runs again because setUp's start happened before the sandbox switch was written.
    config = start();
    // init stores getApplicationContext, which for the Robolectric Application is the same object.
    assertSame(app, SdkCoreData.getInstance().getAppContext());
    assertSame(config, SdkCoreData.getInstance().getConfig());
    assertTrue(config.mIsSandBox);
    assertFalse(config.mIsBoe);
  }

  @Test
  public void boeStateIsStartedOrStoppedInTheDebugPanel() {
    debugPanel(DebugStub.KEY_BOE, true);
    assertTrue(start().mIsBoe);
    config.mIsBoe = false;
    // With mIsBoe false, applying the state stops BOE, and the preference is rewritten to false;
    // the read below defaults to true, so a key that was removed would fail it.
    DebugServices.applyBoeState(config);
    assertFalse(app.getSharedPreferences(DebugStub.PREFS, 0).getBoolean(DebugStub.KEY_BOE, true));
    // A fresh start reads the stored false back.
    assertFalse(start().mIsBoe);
    config.mIsBoe = true;
    // Setting the flag to true and applying starts BOE again, and the next start reports it as on.
    DebugServices.applyBoeState(config);
    assertTrue(start().mIsBoe);
  }

  @Test
  public void debugSwitchesAreReadWithoutTheDebugService() throws Exception {
    // Reaches into ServiceManager's private cache so that IDebugService can be made to look
    // unimplemented.
    Field field = ServiceManager.class.getDeclaredField("services");
    field.setAccessible(true);
    Map<Class<?>, Object> services = (Map<Class<?>, Object>) field.get(ServiceManager.get());
    // A cached null makes getService return null without loading, so only IDebugSwitchService is
    // available.
    services.put(IDebugService.class, null);
    try {
      // BOE is started through the switch service alone, and the next start must still see it on.
      ServiceManager.get().getService(IDebugSwitchService.class).startBOE();
      assertTrue(start().mIsBoe);
    } finally {
      // Removing the entry, not just leaving the null, lets later tests load the implementation
      // again.
      services.remove(IDebugService.class);
    }
  }

  @Test
  public void userIdentityIsSavedAndCarriedByLaterEvents() throws Exception {
    // A non-empty ID is accepted (true) and persisted under unique_id_last in KeyValueStore.
    assertTrue(GameSdkConfig.setUniqueId("u-42"));
    GameSdkConfig.setAdid("ad-7");
    assertEquals("u-42", KeyValueStore.get("unique_id_last", app, ""));
    assertEquals("ad-7", KeyValueStore.get("adid", app, ""));
    assertEquals("ad-7", GameSdkConfig.getAdid());
    // The event is sent after the ID is set, so it carries user_unique_id u-42.
    call("sendLogV3", new JSONObject().put("event", "login").put("params", "{}"));
    assertEquals("u-42", lastEvent().getString("user_unique_id"));
    // A user ID is set only so the test can show that resetUserInfo clears it: afterwards
    // currentUser is null and the unique ID is empty.
    GameSdkConfig.setsUserId(9);
    GameSdkConfig.resetUserInfo();
    assertEquals("", GameSdkConfig.getUniqueId());
    assertNull(UserModules.USER.currentUser());
  }

  @Test
  public void emptyUniqueIdIsRefusedAndNotSaved() {
    // An empty ID is refused (false) and nothing is stored, so the read falls back to the supplied
    // default "none".
    assertFalse(GameSdkConfig.setUniqueId(""));
    assertEquals("none", KeyValueStore.get("unique_id_last", app, "none"));
  }

  @Test
  public void getAppInfoGivesAppDeviceChannelAndUserFacts() throws Exception {
    // The version name is placed in the shadow package info, where AppUtils reads it.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .versionName = "3.1.0";
    GameSdkConfig.setUniqueId("u-1");
    GameSdkConfig.setAccessToken("token-1");
    GameSdkConfig.setsUserId(77);
    GameSdkConfig.setLoginWay("guest");
    // The call succeeds because the page's host is privileged; code 1 is CODE_SUCCESS.
    BridgeResponse response = call("getAppInfo", new JSONObject());
    assertEquals(1, response.code);
    JSONObject info = response.data;
    assertEquals("3.1.0", info.getString("version_name"));
    assertEquals("google", info.getString("channel"));
    assertEquals("op_1", info.getString("channel_op"));
    // aid comes from SdkConfig.appId, and channel_op comes from setChannelOp.
    assertEquals(1781, info.getInt("aid"));
    assertEquals("u-1", info.getString("open_id"));
    assertEquals("token-1", info.getString("access_token"));
    // userid_b is the numeric user ID, and user_type is the login way.
    assertEquals(77, info.getLong("userid_b"));
    assertEquals("guest", info.getString("user_type"));
    // The IDs are random for each process, so they are compared with DeviceInfo rather than with
    // fixed values.
    assertEquals(DeviceInfo.getDeviceId(), info.getString("device_id"));
    assertEquals(DeviceInfo.getInstallId(), info.getString("iid"));
    // Robolectric provides a non-zero system status_bar_height, so the field must be positive.
    assertTrue(info.getInt("status_bar_height") > 0);
  }

  @Test
  public void channelIsManifestThenChannelDataThenChannelThenBsdk() throws Exception {
    // With no manifest entry and no channel_data, the config's channel is used.
    assertEquals("google", appInfo().getString("channel"));
    // A non-empty channel_data takes precedence over channel.
    config.channel_data = "google_data";
    assertEquals("google_data", appInfo().getString("channel"));
    Bundle meta = new Bundle();
    meta.putString(AppLogContext.PANGOLINK_CHANNEL, "pangolink");
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData = meta;
    assertEquals("pangolink", appInfo().getString("channel"));
    // Removing the key from the same Bundle the shadow holds takes the manifest channel away
    // again.
    meta.remove(AppLogContext.PANGOLINK_CHANNEL);
    Field field = SdkCoreData.class.getDeclaredField("config");
    field.setAccessible(true);
    // With SdkCoreData's config set to null, neither config field is available and the channel
    // falls back to bsdk; the next setUp's start stores a config again.
    field.set(SdkCoreData.getInstance(), null);
    assertEquals("bsdk", appInfo().getString("channel"));
  }

  @Test
  public void pagesOnOtherHostsHaveNoPrivilege() {
    // Same activity on a different host: the privileged methods answer code 0 with noPrivilege.
    call = new BridgeCall(call.getActivity(), "https://other.example/h5/index.html");
    for (String method : new String[] {"getAppInfo", "trackHeader"}) {
      BridgeResponse response = call(method, new JSONObject());
      assertEquals(0, response.code);
      assertEquals("noPrivilege", response.msg);
    }
  }

  @Test
  public void dispatchFailsUnknownMethodsAndReportsThrows() throws Exception {
    // No bridge method is named getUserInfo, so dispatch returns failure code 0.
    assertEquals(0, call("getUserInfo", new JSONObject()).code);
    // A numeric key makes the call fail during invoke or inside the method, and BaseBridgeModule
    // reports either case as error code -1.
    assertEquals(-1, call("registerExperiments", new JSONObject().put("key", 5)).code);
  }

  @Test
  public void sendLogV3ReportsThePageEvent() throws Exception {
    BridgeResponse response = call("sendLogV3",
        new JSONObject().put("event", "level_up").put("params", "{\"level\":3}"));
    // The outcome is in data.code, not the response code: it is 1 when the event was reported.
    assertEquals(1, response.data.getInt("code"));
    assertEquals("level_up", lastEvent().getString("event"));
    // params was sent as JSON text and comes back in the event as a parsed object.
    assertEquals(3, lastEvent().getJSONObject("params").getInt("level"));
  }

  @Test
  public void sendLogV3WithoutActivityReportsNothing() throws Exception {
    // The count is taken first because the queue also holds events from other tests.
    int queued = AppLogNewUtils.getEvents().size();
    // With no Activity on the call, data.code is 0 and the queue size does not change.
    call = new BridgeCall(null, PAGE);
    BridgeResponse response = call("sendLogV3",
        new JSONObject().put("event", "level_up").put("params", "{}"));
    assertEquals(0, response.data.getInt("code"));
    assertEquals(queued, AppLogNewUtils.getEvents().size());
  }

  @Test
  public void registeredExperimentIsReadBack() throws Exception {
    // Registering stores the default value, which getExperimentValue returns under data.result.
    call("registerExperiments", new JSONObject().put("key", "btn").put("defaultValue", "red"));
    assertEquals("red", call("getExperimentValue", new JSONObject().put("key", "btn"))
        .data.getString("result"));
    // A numeric default reads back as an empty string, not "5".
    call("registerExperiments", new JSONObject().put("key", "size").put("defaultValue", 5));
    assertEquals("", call("getExperimentValue", new JSONObject().put("key", "size"))
        .data.getString("result"));
  }

  @Test
  public void trackHeaderGivesSecureHeaders() throws Exception {
    // data.data holds the secure headers as JSON text, so it is parsed before x-install-id is read
    // and compared with DeviceInfo's install ID.
    JSONObject headers = new JSONObject(call("trackHeader", new JSONObject()).data.getString("data"));
    assertEquals(DeviceInfo.getInstallId(), headers.getString("x-install-id"));
  }
}
