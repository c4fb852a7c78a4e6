// Stand-in for the outside push SDK's interface class (cn.jpush.android.api.JPushInterface):
// setAlias(Context, alias, callback) sets the push alias, onResume and onPause follow the screen.
// No push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setAlias(Context context, String alias, Object callback) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
