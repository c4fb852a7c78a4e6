// Stand-in for the outside analytics SDK's session calls (com.c.a.b): a(Context) in onPause,
// b(Context) in onResume. Nothing is sent anywhere.
package com.c.a;

import android.content.Context;

public class b {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
