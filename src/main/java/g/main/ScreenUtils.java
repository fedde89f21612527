/*
 * Screen facts for pages: the status bar height from the system dimension resource, and whether
 * the activity's window has a display cutout.
 */
package g.main;

import android.app.Activity;
import android.content.Context;
import android.view.WindowInsets;

/**
 * 屏幕工具
 */
public class ScreenUtils {
  /**
   * 状态栏高度（px），取系统的 status_bar_height，没有时为 0
   */
  public static float getStatusBarHeight(Context context) {
    if (context == null) {
      return 0;
    }
    // getIdentifier returns 0 when the resource does not exist, which gives a height of 0.
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    // getDimension returns pixels already scaled for the screen density.
    return id == 0 ? 0 : context.getResources().getDimension(id);
  }

  /**
   * Activity 窗口是否有刘海（display cutout）
   */
  public static boolean isConcaveScreen(Context context) {
    // Any context that is not an Activity, including null, reports no cutout.
    if (!(context instanceof Activity)) {
      return false;
    }
    // getRootWindowInsets is null until the decor view is attached, so a window that is not yet
    // shown reports no cutout.
    WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
    return insets != null && insets.getDisplayCutout() != null;
  }
}
