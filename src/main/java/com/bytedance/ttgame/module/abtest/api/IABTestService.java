/*
 * Contract for registering an experiment with its default value, and for reading an experiment's
 * value by key.
 */
package com.bytedance.ttgame.module.abtest.api;

/**
 * A/B测试服务
 */
public interface IABTestService {
  void registerExperiment(String key, String desc, String owner, String defaultValue);

  String getExperimentValue(String key);
}
