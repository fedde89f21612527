/*
 * Holds fixed build constants for the channel base module, plus MODULES, a comma-separated list of
 * eighteen feature module names. Splitting it on commas gives entries such as adjust, push and
 * location, in listed order.
 */
package g.main;

public final class ChannelBaseBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.bytedance.ttgame.channel.base";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "i18n";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "2.8.0-alpha24";

  /** 功能模块列表 */
  public static final String MODULES = "adjust,voice,share,push,debug_sdk,screenrecord,translate,rating,download,upgrade,im,rn,gpm_monitor,ad,mediaupload,udp,location,debug_switch";

  /** 与 MODULES 内容相同的模块列表 */
  public static final String MODULES_ALT = "adjust,voice,share,push,debug_sdk,screenrecord,translate,rating,download,upgrade,im,rn,gpm_monitor,ad,mediaupload,udp,location,debug_switch";
}
