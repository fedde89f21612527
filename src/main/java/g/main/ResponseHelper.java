/*
 * Shortcuts over BridgeResponse.FACTORY: success carries the given data with message "success",
 * while failure and error carry the message and an empty data object.
 */
package g.main;

import org.json.JSONObject;

/**
 * 桥接响应的快捷构造
 */
public class ResponseHelper {
  public static BridgeResponse success(JSONObject data) {
    return BridgeResponse.FACTORY.success(data, "success");
  }

  public static BridgeResponse failure(String msg) {
    return BridgeResponse.FACTORY.failure(msg, new JSONObject());
  }

  public static BridgeResponse error(String msg) {
    return BridgeResponse.FACTORY.error(msg, new JSONObject());
  }
}
