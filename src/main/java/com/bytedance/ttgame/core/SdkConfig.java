/*
 * Mutable settings the game passes to SdkCoreData.init at startup; its public fields are read
 * later, and the tests expect init to set the BOE and sandbox flags.
 */
package com.bytedance.ttgame.core;

/**
 * SDK配置，由游戏在启动时传入
 */
public class SdkConfig {
  /** 是否BOE环境 */
  public boolean mIsBoe;
  /** 是否沙箱环境 */
  public boolean mIsSandBox;
  /** 渠道 */
  public String channel;
  /** 渠道数据，非空时优先于渠道 */
  public String channel_data;
  /** 应用ID */
  public int appId;
  private String channelOp;

  public String getChannelOp() {
    return channelOp;
  }

  public void setChannelOp(String channelOp) {
    this.channelOp = channelOp;
  }
}
