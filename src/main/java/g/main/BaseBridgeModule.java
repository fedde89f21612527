/*
 * Base class for modules that H5 pages call by name. call scans the subclass's public methods for
 * a @BridgeMethod whose value matches the name, checks privilege unless access is "public", fills
 * arguments from the parameter annotations and invokes the method reflectively. Every outcome,
 * including exceptions from the method, comes back as a BridgeResponse instead of being thrown.
 */
package g.main;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * H5桥接模块基类：按方法名分发页面的调用到 @BridgeMethod 方法
 */
public abstract class BaseBridgeModule {
  /** 权限校验 */
  protected final BridgeContext privilegeChecker;

  protected BaseBridgeModule(BridgeContext bridgeContext) {
    privilegeChecker = bridgeContext;
  }

  /**
   * 调用桥接方法
   *
   * 非 public 的方法仅对有权限的页面开放。
   *
   * @param name 方法名
   * @param params 页面传入的参数
   * @param call 桥接调用
   * @return 桥接响应
   */
  public BridgeResponse call(String name, JSONObject params, BridgeCall call) {
    // getMethods lists only public methods, including inherited ones, so a bridge method must be
    // public to be found; the first match is used.
    for (Method method : getClass().getMethods()) {
      BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
      if (bridgeMethod == null || !bridgeMethod.value().equals(name)) {
        continue;
      }
      // access defaults to "private", so any method not marked "public" is allowed only from a
      // page whose host is trusted.
      if (!"public".equals(bridgeMethod.access()) && !privilegeChecker.hasPrivilege(call)) {
        return ResponseHelper.failure("noPrivilege");
      }
      Annotation[][] annotations = method.getParameterAnnotations();
      // A parameter with neither annotation stays null.
      Object[] args = new Object[annotations.length];
      for (int i = 0; i < args.length; i++) {
        for (Annotation annotation : annotations[i]) {
          if (annotation instanceof CallParam) {
            args[i] = call;
          } else if (annotation instanceof BridgeParam) {
            String key = ((BridgeParam) annotation).value();
            // opt gives null for a missing key and keeps the JSON type, so a numeric value passed
            // to a String parameter makes invoke throw IllegalArgumentException, which becomes an
            // error response.
            args[i] = "__all_params__".equals(key) ? params : params.opt(key);
          }
        }
      }
      try {
        return (BridgeResponse) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        // Exceptions thrown inside the bridge method arrive wrapped, so the message is the cause's
        // toString.
        return ResponseHelper.error(String.valueOf(e.getCause()));
      } catch (ReflectiveOperationException | IllegalArgumentException e) {
        return ResponseHelper.error(String.valueOf(e));
      }
    }
    // If no method matches the name, the result is code 0 with message methodNotFound.
    return ResponseHelper.failure("methodNotFound");
  }
}
