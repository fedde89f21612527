/*
 * Privilege check for bridge calls: a call is privileged only when the host of its page URL equals
 * one of the hosts given at construction.
 */
package g.main;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * 桥接上下文：信任的页面域名
 */
public class BridgeContext {
  private final List<String> trustedHosts;

  public BridgeContext(String... trustedHosts) {
    this.trustedHosts = Arrays.asList(trustedHosts);
  }

  /**
   * 调用页面的域名是否受信任
   *
   * @param call 桥接调用
   * @return 有权限时返回 true
   */
  public boolean hasPrivilege(BridgeCall call) {
    // A null URL is refused, and the host must match a listed one exactly, so a subdomain does not
    // match.
    return call.getUrl() != null && trustedHosts.contains(Uri.parse(call.getUrl()).getHost());
  }
}
