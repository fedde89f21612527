/*
 * In-memory A/B implementation: registering stores only the default value under the key, and
 * reading returns it, or null for an unknown key.
 */
package g.main;

import com.bytedance.ttgame.module.abtest.api.IABTestService;

import java.util.HashMap;
import java.util.Map;

/**
 * A/B测试模块的实现：在内存中保存已注册的实验
 */
public class ABTestService implements IABTestService {
  private final Map<String, String> experiments = new HashMap<>();

  @Override
  public synchronized void registerExperiment(String key, String desc, String owner, String defaultValue) {
    // desc and owner are dropped, and registering a key again replaces its value.
    experiments.put(key, defaultValue);
  }

  @Override
  public synchronized String getExperimentValue(String key) {
    return experiments.get(key);
  }
}
