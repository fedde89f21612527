package g.main;

import android.net.Uri;

import com.bytedance.ttgame.core.BuildConfig;

/**
 * 默认桥接配置
 */
public class BridgeDefaults {
  /** 信任 SDK 服务器域名的桥接上下文 */
  public static final BridgeContext DEFAULT_CONTEXT =
      new BridgeContext(Uri.parse(BuildConfig.SERVER_URL).getHost());
}
