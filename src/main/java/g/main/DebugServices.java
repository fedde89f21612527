/*
 * Wires optional debug modules in by reflection, so the SDK runs whether or not they are bundled.
 * initDebugService calls init on the debug service and copies its BOE and sandbox flags into
 * SdkConfig, then ORs in the flags from the debug switch service. applyBoeState reads mIsBoe and
 * starts or stops BOE through the switch service. Every missing class, method or service ends in a
 * caught exception and a log line.
 */
package g.main;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.ServiceManager;

import java.lang.reflect.Method;

import timber.log.Timber;

public class DebugServices {

  /**
   * 初始化调试服务
   * 
   * 通过反射调用调试服务的初始化方法，并读取BOE和沙箱环境的开关状态。
   * 若存在调试开关模块，其状态与调试服务的状态取或；未引入调试服务时仍读取调试开关模块。
   * 未引入调试模块时只记录日志。
   * 
   * @param sdkConfig SDK配置对象
   * @param context 应用上下文，用于调试服务初始化
   */
  public static void initDebugService(SdkConfig sdkConfig, Context context) {
    try {
      // 加载调试服务类
      Class clazz = Class.forName("com.bytedance.ttgame.module.debug.api.IDebugService");
      // 调用初始化方法
      Method initMethod = clazz.getDeclaredMethod("init", Context.class);
      // The service is fetched again for each reflective call. A null service makes invoke throw,
      // and the catch turns that into a log line.
      initMethod.invoke(ServiceManager.get().getService(clazz), context);
      // 获取BOE状态
      Method boeMethod = clazz.getDeclaredMethod("isBoeActive");
      // These plain assignments overwrite earlier values. If init succeeds but a later lookup
      // fails, the flags keep whatever they held before.
      sdkConfig.mIsBoe = (boolean) boeMethod.invoke(ServiceManager.get().getService(clazz));
      // 获取沙箱状态
      Method sandBoxMethod = clazz.getDeclaredMethod("isSandBoxActive");
      sdkConfig.mIsSandBox = (boolean) sandBoxMethod.invoke(ServiceManager.get().getService(clazz));
    } catch (Exception e) {
      Timber.tag("debug_sdk").d("未引入debug_sdk");
    }
    try {
      // 调试开关模块
      Class clazz = Class.forName("com.bytedance.ttgame.module.debug_switch.api.IDebugSwitchService");
      // 更新BOE状态（取或运算）
      Method boeMethod = clazz.getDeclaredMethod("isBoeActive");
      // Because this block ORs its results after the first block has run, either module can turn a
      // flag on but neither can turn it off; false from the debug service plus true from the
      // switch gives true.
      sdkConfig.mIsBoe = sdkConfig.mIsBoe || (boolean) boeMethod
              .invoke(ServiceManager.get().getService(clazz));
      
      // 更新沙箱状态（取或运算）
      Method sandBoxMethod = clazz.getDeclaredMethod("isSandBoxActive");
      sdkConfig.mIsSandBox = sdkConfig.mIsSandBox || (boolean) sandBoxMethod
              .invoke(ServiceManager.get().getService(clazz));
    } catch (Exception e) {
      Timber.tag("debug_sdk").d("未引入debug_switch");
    }
  }

  /**
   * 应用BOE环境配置
   * 
   * 根据配置通过反射调用调试开关服务，开启或关闭BOE环境。
   * 
   * @param sdkConfig SDK配置对象
   */
  public static void applyBoeState(SdkConfig sdkConfig) {
    if (sdkConfig.mIsBoe) {
      try {
        // 开启BOE环境
        Class clazz = Class.forName("com.bytedance.ttgame.module.debug_switch.api.IDebugSwitchService");
        Method startBOE = clazz.getDeclaredMethod("startBOE");
        startBOE.invoke(ServiceManager.get().getService(clazz));
      } catch (Exception e) {
        Timber.tag("gsdk_init").i("debug_switch没有加载,startBOE失败");
      }
    }
    else {
      try {
        // 关闭BOE环境
        Class clazz = Class.forName("com.bytedance.ttgame.module.debug_switch.api.IDebugSwitchService");
        Method stopBOE = clazz.getDeclaredMethod("stopBOE");
        stopBOE.invoke(ServiceManager.get().getService(clazz));
      } catch (Exception e) {
        Timber.tag("gsdk_init").i("debug_switch没有加载，stopBOE失败");
      }
    }
  }
}
