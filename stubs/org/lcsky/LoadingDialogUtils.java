// Stand-in for the outside loading-dialog helper (org.lcsky.LoadingDialogUtils): one progress
// dialog per Context, shown by show() and closed by dismiss().
package org.lcsky;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.WeakHashMap;

public class LoadingDialogUtils {
    private static final WeakHashMap<Context, ProgressDialog> DIALOGS = new WeakHashMap<Context, ProgressDialog>();

    public static void show(Context context, String message, boolean cancelable) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        ProgressDialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            DIALOGS.put(context, dialog);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        if (context == null) {
            return;
        }
        ProgressDialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
