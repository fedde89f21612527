package com.bytedance.ttgame.module.secure.api;

/**
 * 安全服务
 */
public interface ISecureService {
  /** 请求安全头部（JSON 文本） */
  String getSecureHeaders();
}
