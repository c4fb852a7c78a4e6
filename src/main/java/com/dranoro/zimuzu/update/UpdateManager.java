package com.dranoro.zimuzu.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows the update dialog for the version that version/check announced.
 */
public class UpdateManager {

    private static final UpdateManager instance = new UpdateManager();

    private static UpdateInfo updateInfo;

    public static UpdateManager getInstance() {
        return instance;
    }

    public static void setUpdateInfo(UpdateInfo info) {
        updateInfo = info;
    }

    public static UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * Shows the new version and its notes; the update button opens the download address in the browser.
     * A forced update (force) has no later button.
     */
    public AlertDialog showUpdateDialog(final Context context, boolean force) {
        if (updateInfo == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + updateInfo.getVersion())
                .setMessage(updateInfo.getContent())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getDownloadUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
