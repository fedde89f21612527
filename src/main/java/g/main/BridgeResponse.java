/*
 * Immutable result of a bridge call: a numeric code, a message and a data object. toString renders
 * it as the JSON text returned to the page, and the shared FACTORY builds one response for each
 * code.
 */
package g.main;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桥接响应
 */
public class BridgeResponse {
  /**
   * The dispatcher uses 1 for success, 0 for a refused or unknown call, and -1 when the method
   * threw or could not be invoked.
   */
  public static final int CODE_SUCCESS = 1;
  public static final int CODE_FAILURE = 0;
  public static final int CODE_ERROR = -1;
  public static final Factory FACTORY = new Factory();

  public final int code;
  public final String msg;
  public final JSONObject data;

  public BridgeResponse(int code, String msg, JSONObject data) {
    this.code = code;
    this.msg = msg;
    this.data = data;
  }

  /** 响应的 JSON 文本 */
  @Override
  public String toString() {
    JSONObject json = new JSONObject();
    try {
      // put with a null value removes the key, so a null msg or data is left out of the JSON
      // instead of being written as null.
      json.put("code", code).put("msg", msg).put("data", data);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return json.toString();
  }

  /**
   * 响应工厂
   */
  public static class Factory {
    public BridgeResponse success(JSONObject data, String msg) {
      return new BridgeResponse(CODE_SUCCESS, msg, data);
    }

    public BridgeResponse failure(String msg, JSONObject data) {
      return new BridgeResponse(CODE_FAILURE, msg, data);
    }

    public BridgeResponse error(String msg, JSONObject data) {
      return new BridgeResponse(CODE_ERROR, msg, data);
    }
  }
}
