/*
 * Process-wide registry that maps an interface to its first ServiceLoader-registered
 * implementation and caches the result, including null when there is none.
 */
package com.bytedance.ttgame.framework.module.spi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * 服务管理：按接口查找 META-INF/services 中登记的实现，创建一次后缓存
 */
public class ServiceManager {
  private static final ServiceManager INSTANCE = new ServiceManager();
  private final Map<Class<?>, Object> services = new HashMap<>();

  public static ServiceManager get() {
    return INSTANCE;
  }

  /**
   * 获取服务实现
   *
   * @param clazz 服务接口
   * @return 服务实现，未登记时返回 null
   */
  public synchronized <T> T getService(Class<T> clazz) {
    // This uses containsKey rather than a null check, so a cached null is not looked up again, and
    // a null put for a key makes later calls return null.
    if (!services.containsKey(clazz)) {
      // Only the first provider is taken, loaded through the interface's own class loader.
      Iterator<T> it = ServiceLoader.load(clazz, clazz.getClassLoader()).iterator();
      services.put(clazz, it.hasNext() ? it.next() : null);
    }
    return clazz.cast(services.get(clazz));
  }
}
