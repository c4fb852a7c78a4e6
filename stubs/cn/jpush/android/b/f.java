// Stand-in for the outside push SDK's interface class (cn.jpush.android.b.f): a(Context, alias,
// callback) sets the push alias, b(Context) in onResume, c(Context) in onPause. No push service.
package cn.jpush.android.b;

import android.content.Context;

public class f {
    public static void a(Context context, String alias, Object callback) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }
}
