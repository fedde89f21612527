/*
 * Names the JSON key whose value fills a bridge method parameter; the key "__all_params__" passes
 * the whole params object instead.
 */
package g.main;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * H5桥接参数，"__all_params__" 表示全部参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BridgeParam {
  String value();
}
