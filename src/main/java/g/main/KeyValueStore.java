/*
 * Static string get and put over one private SharedPreferences file; put uses apply, so the value
 * is readable in memory at once but may not yet be on disk.
 */
package g.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地键值存储（SharedPreferences）
 */
public class KeyValueStore {
  private static final String FILE_NAME = "gsdk_kv";

  public static void put(String key, String value, Context context) {
    prefs(context).edit().putString(key, value).apply();
  }

  public static String get(String key, Context context, String defaultValue) {
    return prefs(context).getString(key, defaultValue);
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }
}
