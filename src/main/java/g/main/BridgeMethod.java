package g.main;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * H5桥接方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BridgeMethod {
  /** H5调用的方法名 */
  String value();

  /** 调用方式 */
  String mode();

  /** 访问级别，非 public 时仅有权限的页面可调用 */
  String access() default "private";
}
