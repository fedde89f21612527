/*
 * Exposes synchronous H5 bridge methods that return device and app details, forward event logs,
 * register and read A/B experiments, and hand out secure headers. Each method builds a JSONObject
 * and wraps it with ResponseHelper or BridgeResponse.FACTORY. getAppInfo first checks
 * privilegeChecker, then has putBaseParams fill the object from Build, the default Locale,
 * SdkCoreData's config, GameSdkConfig, DeviceInfo and the current user. The experiment and header
 * methods look up IABTestService or ISecureService through ServiceManager on every invocation
 * instead of holding a reference.
 */
package g.main;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.applog.AppLogContext;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.module.abtest.api.IABTestService;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.ss.android.common.lib.AppLogNewUtils;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App信息H5桥接模块
 * 
 * 通过注解式方法（@BridgeMethod）为H5提供App与设备基础信息、事件日志上报、
 * A/B测试实验和安全头部信息。
 * 
 * API方法列表：
 * - getAppInfo: 获取App基本信息（版本、设备信息等），需通过权限校验
 * - sendLogV3: 上报事件日志（版本3格式）
 * - registerExperiments: 注册A/B测试实验
 * - getExperimentValue: 获取实验值
 * - trackHeader: 获取安全头部信息
 */
public class AppInfoBridgeModule extends BaseBridgeModule {
  /** 日志标签 */
  private static final String TAG = AppInfoBridgeModule.class.getSimpleName();

  /**
   * 构造函数，使用指定的桥接上下文
   * 
   * @param bridgeContext 桥接上下文
   */
  protected AppInfoBridgeModule(@NotNull BridgeContext bridgeContext) {
    super(bridgeContext);
  }

  /**
   * 默认构造函数，使用默认的桥接上下文
   */
  public AppInfoBridgeModule() {
    this(BridgeDefaults.DEFAULT_CONTEXT);
  }

  /**
   * 获取App基本信息
   * 
   * 无调用权限时返回 noPrivilege 失败响应。
   * 
   * @param bridgeCall 桥接调用对象，包含调用上下文信息
   * @return 桥接响应，包含App信息
   */
  @BridgeMethod(value = "getAppInfo", mode = "SYNC", access = "public")
  @NotNull
  public BridgeResponse getAppInfo(@CallParam BridgeCall bridgeCall) {
    // 检查调用权限
    if (!privilegeChecker.hasPrivilege(bridgeCall)) {
      return ResponseHelper.failure("noPrivilege");
    }
    JSONObject jsonObject = new JSONObject();
    try {
      putBaseParams(bridgeCall, jsonObject, privilegeChecker.hasPrivilege(bridgeCall),
          bridgeCall.getActivity());
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception thrown by the unguarded part of putBaseParams lands here, and whatever was
      // already put into jsonObject is discarded.
      return ResponseHelper.error("get app info error");
    }
    return ResponseHelper.success(jsonObject);
  }

  /**
   * 上报事件日志(版本3格式)
   * 
   * 接收H5应用发送的事件日志并上报。
   * 
   * @param call 桥接调用对象，包含调用上下文信息
   * @param jsonObject 事件相关参数
   * @return 桥接响应，包含执行结果
   */
  @BridgeMethod(value = "sendLogV3", mode = "SYNC")
  public BridgeResponse sendLogV3(
      @CallParam BridgeCall call,
      @BridgeParam("__all_params__") JSONObject jsonObject) {
    JSONObject result = new JSONObject();
    try {
      // 上报V3版本事件日志
      if (trackEventV3(call.getActivity(), jsonObject)) {
        result.put("code", 1);
      } else {
        result.put("code", 0);
      }
    } catch (Exception e) {
      // Reached only if result.put throws, so the failure response carries whatever result held at
      // that moment.
      return BridgeResponse.FACTORY.failure("error", result);
    }
    return BridgeResponse.FACTORY.success(result, "success");
  }

  /**
   * 注册A/B测试实验
   * 
   * 向实验服务注册一个新的A/B测试实验，定义实验的基本信息和默认值。
   * 
   * @param key 实验标识符
   * @param owner 实验负责人
   * @param desc 实验描述
   * @param defaultValueObject 默认值，非字符串时按空字符串处理
   * @return 桥接响应，包含注册结果
   */
  @BridgeMethod(value = "registerExperiments", mode = "SYNC")
  public BridgeResponse registerExperiments(
      @BridgeParam("key") String key,
      @BridgeParam("owner") String owner,
      @BridgeParam("desc") String desc,
      @BridgeParam("defaultValue") Object defaultValueObject
  ) {
    String defaultValue = "";
    // 只接受字符串类型的默认值
    if (defaultValueObject instanceof String) {
      // Any other type, such as the number 5 or a JSON object, leaves defaultValue as the empty
      // string.
      defaultValue = (String) defaultValueObject;
    }
    // 向实验服务注册实验
    ServiceManager.get().getService(IABTestService.class).registerExperiment(key, desc,
        owner, defaultValue);
    return ResponseHelper.success(new JSONObject());
  }

  /**
   * 获取A/B测试实验值
   * 
   * @param key 实验标识符
   * @param exposure 未使用
   * @return 桥接响应，包含实验值
   */
  @BridgeMethod(value = "getExperimentValue", mode = "SYNC")
  public BridgeResponse getExperimentValue(@BridgeParam("key") String key,
      @BridgeParam("exposure") String exposure) {
    // 从实验服务获取实验值
    String experimentValue = ServiceManager.get().getService(IABTestService.class)
        .getExperimentValue(
            key);
    JSONObject response = new JSONObject();
    try {
      // With org.json, putting a null value removes the key, so an experiment with no value gives
      // an empty object rather than a null result.
      response.put("result", experimentValue);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return ResponseHelper.success(response);
  }

  /**
   * 获取安全头部信息
   * 
   * @return 桥接响应，包含安全头部信息
   */
  @BridgeMethod(value = "trackHeader", mode = "SYNC")
  public BridgeResponse trackHeader() {
    // 从安全服务获取安全头部信息
    String secureHeaders = ServiceManager.get().getService(ISecureService.class).getSecureHeaders();
    JSONObject jsonObject = new JSONObject();
    try {
      // As with experiments, a null header string leaves data out of the response.
      jsonObject.put("data", secureHeaders);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return ResponseHelper.success(jsonObject);
  }

  /**
   * 向JSONObject中填充基础参数
   * 
   * 填充H5应用所需的App和设备基础参数，包括设备信息、应用信息、用户信息等。
   * 
   * @param call 桥接调用对象，包含调用上下文信息
   * @param baseJson JSONObject，用于填充参数
   * @param isCall 是否有调用权限
   * @param context Android上下文
   * @throws Exception 当填充参数过程中出错时抛出
   */
  protected void putBaseParams(BridgeCall call, JSONObject baseJson, boolean isCall,
      Context context)
      throws Exception {
    try {
      // A release string longer than 10 characters keeps only its first 10; for example, a
      // 12-character value loses its last two characters.
      String osVersion = Build.VERSION.RELEASE;
      // 处理操作系统版本号，确保长度不超过10个字符
      if (osVersion != null && osVersion.length() > 10) {
        osVersion = osVersion.substring(0, 10);
      }
      baseJson.put("os_version", osVersion);
      // 设置语言和地区信息
      baseJson.put("sdk_language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
      baseJson.put("app_region", Locale.getDefault().getCountry());
      baseJson.put("device_type", Build.MODEL);
      // 设置渠道信息，优先使用PangoLink渠道
      if (call != null && call.getActivity() != null) {
        String channel = AppLogContext.getInstance().getPangoLinkChannel(call.getActivity());
        if (TextUtils.isEmpty(channel)) {
          // Used when the app-log channel is empty: no config gives bsdk; otherwise channel_data
          // is used if it is non-null, and channel if it is not.
          channel =
              SdkCoreData.getInstance().getConfig() == null ? "bsdk" : (SdkCoreData.getInstance()
                  .getConfig().channel_data == null ? SdkCoreData.getInstance()
                  .getConfig().channel : SdkCoreData.getInstance()
                  .getConfig().channel_data);
        }
        baseJson.put("channel", channel);
      }

    } catch (Exception e) {
    }
    // 填充其他基础参数，包括应用信息、设备信息、用户信息等
    baseJson.put("platform", "0");
    baseJson.put("install_id", DeviceInfo.getInstallId());
    baseJson.put("req_id", String.valueOf(System.currentTimeMillis()));
    // open_id and openudid carry the same unique id, just as install_id and iid carry the same
    // install id.
    baseJson.put("open_id", GameSdkConfig.getUniqueId());
    baseJson.put("openudid", GameSdkConfig.getUniqueId());
    baseJson.put("version_name", AppUtils.getVersionName(SdkCoreData.getInstance().getAppContext()));
    baseJson.put("language", Locale.getDefault().getLanguage());
    baseJson.put("device_id", DeviceInfo.getDeviceId());
    baseJson.put("iid", DeviceInfo.getInstallId());
    baseJson.put("device_platform", "android");
    baseJson.put("access_token", GameSdkConfig.getAccessToken());
    // 根据Flavor设置GSDK版本
    if (FlavorUtilKt.isI18nFlavor()) {
      baseJson.put("gsdk_version", GameSdkConfig.GLOBAL_SDK_VERSION);
    } else {
      baseJson.put("gsdk_version", GameSdkConfig.SDK_VERSION);
    }
    // 设置渠道运营信息
    if (SdkCoreData.getInstance().getConfig() != null) {
      baseJson.put("channel_op", SdkCoreData.getInstance().getConfig().getChannelOp());
    }
    if (SdkCoreData.getInstance().getConfig() != null) {
      baseJson.put("aid", SdkCoreData.getInstance().getConfig().appId);
    }
    // 填充用户信息
    UserInfo gameSdkUserInfo = UserModules.USER.currentUser();
    // userid_b and user_type are added only when currentUser returns a user.
    if (gameSdkUserInfo != null) {
      baseJson.put("userid_b", gameSdkUserInfo.getUserId());
      baseJson.put("user_type", gameSdkUserInfo.getUserType());
    }

    // 填充状态栏高度和凹口屏信息
    baseJson.put("status_bar_height", (int) ScreenUtils.getStatusBarHeight(context));
    baseJson.put("is_concave_screen", ScreenUtils.isConcaveScreen(context));

  }

  /**
   * 通过V3方式记录事件日志
   * 
   * 解析事件名称和参数，参数不为空时使用V3方式上报事件日志。
   * 
   * @param context Android上下文
   * @param obj 包含事件信息的JSONObject
   * @return context 为空时返回 false，否则返回 true
   */
  private boolean trackEventV3(Context context, JSONObject obj) {
    if (context == null) {
      return false;
    }
    // 提取事件名称和参数
    String eventName = obj.optString("event");
    // optString yields an empty string for an absent key, so a missing params field skips
    // reporting but still counts as success. A missing event name is sent as an empty string.
    String dataJson = obj.optString("params");
    if (!TextUtils.isEmpty(dataJson)) {
      try {
        // params may be a nested object or a string holding one. If parsing or reporting throws,
        // the error is only printed and true is still returned.
        JSONObject params = new JSONObject(dataJson);
        // 使用V3方式上报事件
        AppLogNewUtils.onEventV3(eventName, params);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }
}
