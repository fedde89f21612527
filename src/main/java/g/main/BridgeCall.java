package g.main;

import android.app.Activity;

/**
 * H5页面的一次桥接调用
 */
public class BridgeCall {
  private final Activity activity;
  private final String url;

  /**
   * @param activity 页面所在的 Activity，可为 null
   * @param url 页面地址
   */
  public BridgeCall(Activity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  public Activity getActivity() {
    return activity;
  }

  public String getUrl() {
    return url;
  }
}
